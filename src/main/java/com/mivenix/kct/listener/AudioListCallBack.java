/*
 * Result callback: a list of SongInfo on success, an error message otherwise.
 */
package com.mivenix.kct.listener;

import com.lzx.starrysky.provider.SongInfo;

import java.util.List;

public interface AudioListCallBack {
  void onSuccess(List<SongInfo> songInfos);
  void onError(String errorMsg);
}
