package com.tencent.android.tpush;

/**
 * Stand-in for Tencent XG push's click result, which no registry serves: the custom content of the
 * notification the user tapped.
 */
public class XGPushClickedResult {

    private final String customContent;

    public XGPushClickedResult(String customContent) {
        this.customContent = customContent;
    }

    public String getCustomContent() {
        return customContent;
    }
}
