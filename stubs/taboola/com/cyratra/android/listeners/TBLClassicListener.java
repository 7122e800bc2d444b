package com.cyratra.android.listeners;

/**
 * Stand-in for the Taboola news SDK's unit listener (the SDK is not served by any registry); the
 * project overrides the events it handles.
 */
public class TBLClassicListener {

    public void onAdReceiveSuccess() {
    }

    public void onAdReceiveFail(String error) {
    }

    public boolean onItemClick(String placementName, String itemId, String clickUrl, boolean isOrganic,
            String customData) {
        return true;
    }

    public void onResize(int height) {
    }

    public void onUpdateContentCompleted() {
    }

    public void onTaboolaWidgetOnTop() {
    }

    public void onEvent(int actionType, String data) {
    }
}
