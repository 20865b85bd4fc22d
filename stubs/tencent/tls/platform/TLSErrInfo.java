// Stand-in for the Tencent TLS login SDK's error info.
package tencent.tls.platform;

public class TLSErrInfo {
    public int ErrCode;
    public String Msg;
}
