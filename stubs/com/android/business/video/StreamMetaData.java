// Stand-in for the app maker's stream metadata of a song: the resolved stream URL.
package com.android.business.video;

import java.io.Serializable;

public class StreamMetaData implements Serializable {

    private String streamUrl;

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }
}
