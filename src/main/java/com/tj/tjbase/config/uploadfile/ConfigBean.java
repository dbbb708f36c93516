package com.tj.tjbase.config.uploadfile;

/**
 * 上传配置（ConfigManager 从保存的 JSON 读出）
 */
public class ConfigBean {
}
