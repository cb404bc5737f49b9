/*
 * Shows the same phone-binding page, inheriting all setup from BindPhoneActivity.
 */
package com.jalsania.obnotix.account;

public class BindPhoneFinishedActivity extends BindPhoneActivity {
}
