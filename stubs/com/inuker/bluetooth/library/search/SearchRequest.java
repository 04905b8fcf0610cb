/* Stand-in for BluetoothKit's SearchRequest (see com.inuker.bluetooth.library.BluetoothClient): how long an LE scan lasts. */
package com.inuker.bluetooth.library.search;

public class SearchRequest {
    private final int duration;

    private SearchRequest(int duration) {
        this.duration = duration;
    }

    /** The whole time of the scan in milliseconds: the sum of its tasks. */
    public int getDuration() {
        return duration;
    }

    public static class Builder {
        private int duration;

        public Builder searchBluetoothLeDevice(int durationMs) {
            return searchBluetoothLeDevice(durationMs, 1);
        }

        /** times scans of durationMs, one after the other. */
        public Builder searchBluetoothLeDevice(int durationMs, int times) {
            duration += durationMs * times;
            return this;
        }

        public SearchRequest build() {
            return new SearchRequest(duration);
        }
    }
}
