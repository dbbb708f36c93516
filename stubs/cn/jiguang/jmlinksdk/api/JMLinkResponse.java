// Stand-in for Jiguang's JMLinkResponse (not served): receives a deep link's scene data.
package cn.jiguang.jmlinksdk.api;

public interface JMLinkResponse {
    void response(JMLinkResponseObj obj);
}
