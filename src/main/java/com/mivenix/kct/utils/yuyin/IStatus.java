package com.mivenix.kct.utils.yuyin;

/**
 * 提示状态
 */
public interface IStatus {
    // 空闲状态
    int STATUS_NONE = 2;
    // 准备就绪，可以开始说话
    int STATUS_READY = 3;
    // 等待就绪
    int STATUS_WAITING_READY = 8001;
    // 已经开始说话
    int STATUS_SPEAKING = 4;
    // 识别中
    int STATUS_RECOGNITION = 5;
    // 识别结束
    int STATUS_FINISHED = 6;

    // 语义变化
    int STATUS_VOICE_CHANGE = 7;


    // 唤醒成功
    int STATUS_WAKEUP_SUCCESS=7001;
    // 唤醒结束
    int STATUS_WAKEUP_EXIT=7003;



    /**
     * Stopped state. Its code differs from every other status value in this interface.
     */
    int STATUS_STOPPED=10;

    // 状态消息
    int WHAT_MESSAGE_STATUS = 9001;
}
