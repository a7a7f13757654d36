/*
 * Carries upgrade details as serializable public strings; the forced flag is also kept as a
 * string.
 */
package com.ralsadex.media.app.base;

import java.io.Serializable;

public class UpgradeInfo implements Serializable {
    public String upgradeVersion;
    public String upgradeDescription;
    public String forceUpgrade;
    public String upgradeUrl;
}
