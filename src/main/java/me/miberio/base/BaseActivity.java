/*
 * Gives subclasses two shorthands: starting another activity of this app by its class with an
 * explicit intent that has no extras, and finishing the current activity.
 */
package me.miberio.base;

import android.app.Activity;
import android.content.Intent;

/**
 * Common base of the app's plain activities.
 */
public class BaseActivity extends Activity {

	/**
	 * Starts the given activity of this app.
	 */
	protected void openActivity(Class<?> cls) {
		startActivity(new Intent(this, cls));
	}

	/**
	 * Closes this activity.
	 */
	protected void defaultFinish() {
		finish();
	}
}
