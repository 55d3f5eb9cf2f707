/*
 * Activity whose constructor installs a ZendaNixApplication bound to itself.
 */
package com.tordetix.mzcity.partner.zendanix;

import com.tordetix.android.StandardActivity;

public class ZendaNixActivity extends StandardActivity {

	public ZendaNixActivity() {
		super();
		this.application = new ZendaNixApplication(this);
	}
}
