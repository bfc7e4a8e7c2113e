/*
 * Declares one callback method that takes an integer change count.
 */
package com.renrofen.administrator.xiangrongbao.callback;

public interface DatachanegListenter {
    void ChangListenter(int changeCount);

}
