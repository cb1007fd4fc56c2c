// Stand-in for the Tencent LiteAV SDK's ITXVodPlayListener (com.tencent.rtmp). Not the real SDK:
// the events it receives come from the decoder-less TXVodPlayer stand-in.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXVodPlayListener {

    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
