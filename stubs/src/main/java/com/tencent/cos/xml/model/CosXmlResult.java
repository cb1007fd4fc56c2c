// Stand-in for the Tencent COS SDK's CosXmlResult (com.tencent.cos.xml.model). Not the real SDK:
// the project reads nothing from it.
package com.tencent.cos.xml.model;

public class CosXmlResult {
}
