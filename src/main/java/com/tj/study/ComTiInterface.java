/*
 * Declares a callback that receives a page index and a total count.
 */
package com.tj.study;

public interface ComTiInterface {

    void showPageIndex(int index, int total);

}
