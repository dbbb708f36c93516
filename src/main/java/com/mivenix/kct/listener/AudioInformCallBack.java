/*
 * Result callback: one SongInfo on success, an error message otherwise.
 */
package com.mivenix.kct.listener;

import com.lzx.starrysky.provider.SongInfo;

public interface AudioInformCallBack {
  void onSuccess(SongInfo songInfo);
  void onError(String errorMsg);
}
