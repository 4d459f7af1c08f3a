/*
 * Contract for reading, saving, saving only locally and deleting the device, each as an Rx result.
 */
package de.lanvelix.pp.lebensretter.repository.device;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface DeviceRepository {

    Single<Device> getDevice();

    Completable setDevice(Device device);

    Completable setDeviceLocally(Device device);

    Completable deleteDevice();

}
