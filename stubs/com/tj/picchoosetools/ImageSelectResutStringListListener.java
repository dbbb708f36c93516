// Stand-in for the photo-picking module's result listener (not served): receives the chosen files' paths.
package com.tj.picchoosetools;

import java.util.List;

public interface ImageSelectResutStringListListener {
    void callBack(List<String> stringList);
}
