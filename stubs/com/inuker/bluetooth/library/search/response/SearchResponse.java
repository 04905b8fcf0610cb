/* Stand-in for BluetoothKit's SearchResponse (see com.inuker.bluetooth.library.BluetoothClient): the events of one search, on the main thread. */
package com.inuker.bluetooth.library.search.response;

import com.inuker.bluetooth.library.search.SearchResult;

public interface SearchResponse {
    void onSearchStarted();

    void onDeviceFounded(SearchResult device);

    void onSearchStopped();

    void onSearchCanceled();
}
