// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served by any registry): what the app lets the
// SDK use; subclasses override the answers. Everything is allowed unless overridden.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;

public abstract class TTCustomController {

    public boolean isCanUseWifiState() {
        return true;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public boolean isCanUseLocation() {
        return true;
    }

    public boolean isCanUseWriteExternal() {
        return true;
    }

    public boolean isCanUseAndroidId() {
        return true;
    }

    /** Privacy settings for mediated networks; null for the defaults. */
    public MediationPrivacyConfig getMediationPrivacyConfig() {
        return null;
    }
}
