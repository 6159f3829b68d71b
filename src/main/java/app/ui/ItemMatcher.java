/*
 * DiffUtil callback for StatusItem lists that treats two items as the same when uri, path and name
 * all match. Mode 1 compares uri with equals, and any other mode compares their string forms.
 */
package app.ui;

import androidx.recyclerview.widget.DiffUtil;

import app.model.StatusItem;

public final class ItemMatcher extends DiffUtil.ItemCallback<StatusItem> {
    public final int mode;

    public ItemMatcher(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean areItemsTheSame(StatusItem statusItem, StatusItem otherStatusItem) {
        switch (mode) {
            case 1:
                // Compare URIs using equals
                return statusItem.uri.equals(otherStatusItem.uri)
                        && statusItem.path.equals(otherStatusItem.path)
                        && statusItem.name.equals(otherStatusItem.name);
            default:
                // Compare URIs as strings
                return statusItem.uri.toString().equals(otherStatusItem.uri.toString())
                        && statusItem.path.equals(otherStatusItem.path)
                        && statusItem.name.equals(otherStatusItem.name);
        }

    }

    @Override
    public boolean areContentsTheSame(StatusItem statusItem, StatusItem otherStatusItem) {
        // Content equality reuses the identity check, so changes to other StatusItem fields are
        // not reported and do not cause a row to be rebound.
        return areItemsTheSame(statusItem, otherStatusItem);
    }
}
