package com.brisanor.aiyue.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brisanor.aiyue.utils.DeviceUtils;

import org.junit.Test;

/**
 * The rules the phone login, the feedback form and the update check apply.
 */
public class AccountRulesTest {

    /** An update is offered only for a higher version, compared part by part. */
    @Test
    public void upgradeOnlyForHigherVersion() {
        assertTrue(DeviceUtils.needUpgradeVersion("1.1.2", "1.1.1"));
        assertFalse(DeviceUtils.needUpgradeVersion("1.1.1", "1.1.1"));
        assertFalse(DeviceUtils.needUpgradeVersion("1.1.0", "1.1.1"));
        assertTrue(DeviceUtils.needUpgradeVersion("2.0", "1.1.1"));
        assertFalse(DeviceUtils.needUpgradeVersion("1.0.10", "1.1.1"));
        assertFalse(DeviceUtils.needUpgradeVersion("1.1", "1.1.0"));
    }

    /** A phone number is 11 digits starting with 1 and a second digit 3-9. */
    @Test
    public void mobileNumberRule() {
        assertTrue(DeviceUtils.isMobile("13800138000"));
        assertTrue(DeviceUtils.isMobile("19912345678"));
        assertFalse(DeviceUtils.isMobile("12800138000"));
        assertFalse(DeviceUtils.isMobile("1380013800"));
        assertFalse(DeviceUtils.isMobile("138001380001"));
        assertFalse(DeviceUtils.isMobile("1380013800a"));
        assertFalse(DeviceUtils.isMobile(""));
    }
}
