/*
 * Flavor-specific values re-exported by Constants: app name, support URL, package namespace,
 * flavor and the action-bar icon resource.
 */
package de.lanvelix.pp.lebensretter;

import de.lanvelix.pp.lebensretter.Basic.Constants;

public interface ConstantsFlavor {

    String AppName = "Mobile Retter";
    String AppSupportUrl = "www.mobile-retter.de";
    String packageNameSpace = "de.lanvelix.pp.lebensretter";
    Constants.FlavorName Flavor = Constants.FlavorName.MobileRetter;

    Integer actionBarIcon = R.drawable.herz_ohne_101_55x48;
}
