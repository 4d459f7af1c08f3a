/*
 * App-wide constants: version label, dev-mode switch, log and settings file names, id-logo folder
 * and suffix, push sender id, and the values that depend on the flavor.
 */
package de.lanvelix.pp.lebensretter.Basic;

import de.lanvelix.pp.lebensretter.ConstantsFlavor;

public interface Constants {

    public enum FlavorName {
        MobileRetter, LuebeckRettet
    }

    String Version = "LA 2.6.3";

    // Development mode
    Boolean DevMode = false;

    String LogsFileName = "logs.txt";
    String SettingsFileName = "settings.json";

    String IdLogoFolder = "ccimages";
    String IdLogoSuffix = "_id.png";

    String PushSenderID = "YOUR_PUSH_SENDER_ID";

    /**
     * Interface fields are implicitly public static final; these five simply re-export the
     * ConstantsFlavor values.
     */
    String packageNameSpace = ConstantsFlavor.packageNameSpace;
    FlavorName Flavor = ConstantsFlavor.Flavor;

    Integer actionBarIcon = ConstantsFlavor.actionBarIcon;
    String AppName = ConstantsFlavor.AppName;
    String AppSupportUrl = ConstantsFlavor.AppSupportUrl;
}
