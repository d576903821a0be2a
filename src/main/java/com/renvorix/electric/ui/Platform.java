/*
 * Host hooks: run on the main thread, translate text keys, count toward interstitials.
 */
package com.renvorix.electric.ui;

public interface Platform {
    public void runOnMainThread(Runnable r);

    public String translate(TextKey key);

    public void countToInterstitial();

}
