/*
 * Base of the check detail screens, where getItem builds the check from the class name in the
 * "item" extra on first use. onResume reads the value once with an empty intent and registers a
 * receiver for the check's filter, whose broadcasts also feed onValueUpdate. onPause unregisters
 * the receiver and onDestroy releases the check.
 */
package com.samsung.cares.global;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.samsung.cares.backend.ItemDefault;
import com.samsung.cares.common.BaseActivity;
import com.samsung.cares.common.Logger;

/**
 * Detail screen of one check, named by its class in the "item" extra. The subclass shows the
 * check's value in onValueUpdate: when the screen shows, and on each broadcast of the check's
 * receiver filter while it shows.
 */
public abstract class ItemActivityBase extends BaseActivity {

  private ItemDefault mItem;

  private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      onValueUpdate(getItem().getValue(ItemActivityBase.this, intent), intent);
    }
  };

  private boolean mRegistered = false;

  protected abstract void onValueUpdate(Object value, Intent intent);

  protected ItemDefault getItem() {
    if (mItem == null) {
      String itemClassName = getIntent().getStringExtra("item");
      try {
        // The class needs a public no-argument constructor; on failure mItem stays null and the
        // next call tries again.
        mItem = (ItemDefault) getClassLoader().loadClass(itemClassName).newInstance();
      } catch (Exception e) {
        Logger.log("Bad item class name - " + itemClassName);
      }
    }
    return mItem;
  }

  @Override
  protected void onResume() {
    super.onResume();

    // An empty intent gives getValue no broadcast data for the first read.
    Intent intent = new Intent();
    onValueUpdate(getItem().getValue(this, intent), intent);

    IntentFilter filter = getItem().getReceiverFilter(this);
    if (filter != null) {
      registerReceiver(mReceiver, filter);
      mRegistered = true;
    }
  }

  @Override
  protected void onPause() {
    // The flag is set only after registering, since unregistering a receiver that is not
    // registered throws.
    if (mRegistered) {
      unregisterReceiver(mReceiver);
      mRegistered = false;
    }
    super.onPause();
  }

  @Override
  protected void onDestroy() {
    // Frees what the check holds when the screen goes away.
    getItem().destroy();
    super.onDestroy();
  }
}
