// Stand-in for the Tencent LiteAV SDK's TXVodPlayConfig (com.tencent.rtmp). Not the real SDK:
// the project only creates one and hands it to TXVodPlayer#setConfig; it holds no options.
package com.tencent.rtmp;

public class TXVodPlayConfig {
}
