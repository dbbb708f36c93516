/*
 * Represents one tip-off queued for upload, combining the base content fields with a list of
 * UploadFile parts, a task state and a keyword. Progress and completion are derived on demand by
 * summing over the parts. setStatusAndUpdateDB writes the state through the UploadTaskDao created
 * in the constructor, so the in-memory and stored status change together. For sending,
 * toArchiveXml and toArchiveInssueXml turn the content and the parts' server paths into XML
 * program documents.
 */
package com.mivenix.kct.ui.baoliao.bean;

import android.content.Context;
import android.text.TextUtils;

import com.mivenix.kct.ui.baoliao.db.UploadTaskDao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传任务（爆料内容）
 */
public class UploadTask extends BaoliaoBaseContent implements Serializable{

    private static final long serialVersionUID = 1L;

    public UploadTask(Context context) {
        taskDao = new UploadTaskDao(context);
    }

    /**
     * 任务状态：等待
     */
    public final static int STATE_WAITING = 0;

    /**
     * 任务状态：上传中
     */
    public final static int STATE_UPLOADING = 1;

    /**
     * 任务状态：暂停
     */
    public final static int STATE_PAUSE = 2;

    /**
     * 任务状态：完成
     */
    public final static int STATE_FINISH = 3;
    /**
     * 任务状态：归档
     */
    public final static int STATE_ARCHIVED = 4;

    /**
     * 任务状态：删除
     */
    public final static int STATE_DELETE = 5;

    /**
     * 任务状态：错误
     */
    public final static int STATE_ERROR = -1;

    private UploadTaskDao taskDao;

    /**
     * 状态
     */
    private int status;

    private List<UploadFile> uploadFileList;

    private String keyword;

    public String getTagsIndex() {
        return tagsIndex;
    }

    public void setTagsIndex(String tagsIndex) {
        this.tagsIndex = tagsIndex;
    }

    private String tagsIndex;

    public int getStatus() {
        return status;
    }

    /**
     * Changes only the in-memory value; use setStatusAndUpdateDB to persist it as well.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusAndUpdateDB(int status){
        this.status = status;
        // The field is set before the write, and the row is chosen by getId(), so the id must
        // already match a stored task.
        this.taskDao.updateStatusById(getId(),status);
    }

    public List<UploadFile> getUploadFileList() {
        return uploadFileList;
    }

    public void setUploadFileList(List<UploadFile> uploadFileList) {
        this.uploadFileList = uploadFileList;
    }

    public boolean isArchived() {
        return getStatus() == UploadTask.STATE_ARCHIVED;
    }

    @Override
    public String toString() {
        return "UploadTask [status=" + status + ", getId()=" + getId() + ", getMessage()="
                + getMessage() + ", getAddress()=" + getAddress() + ", getLongitude()=" + getLongitude()
                + ", getLatitude()=" + getLatitude() + ", getUserid()=" + getUserid() + ", getTags()="
                + getTags() + ", getUsername()=" + getUsername() + ", getUsernickname()=" + getUsernickname()
                + ", getPhone()=" + getPhone() + ", getTime()=" + getTime() + "]";
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else if (!(o instanceof UploadTask)) {
            return false;
        }
        // Equality is by id only, so two tasks with the same id but different files or status
        // compare equal.
        return this.getId() == ((UploadTask) o).getId();
    }

    public long getAllFileTotalSize() {
        List<UploadFile> fileList = getUploadFileList();
        // Both size sums return 0 for a null or empty file list.
        long size = 0;
        if (fileList != null) {
            for (UploadFile uploadFile : getUploadFileList()) {
                size += uploadFile.getTotalBytes();
            }
        }
        return size;
    }

    public long getAllFileCompleteSize() {
        List<UploadFile> fileList = getUploadFileList();
        long size = 0;
        if (fileList != null) {
            for (UploadFile uploadFile : getUploadFileList()) {
                size += uploadFile.getCurrentBytes();
            }
        }
        return size;
    }

    public boolean isAllFileCompleted() {
        List<UploadFile> fileList = getUploadFileList();
        if (fileList != null) {
            for (UploadFile uploadFile : getUploadFileList()) {
                if (!uploadFile.isCompleted()) {
                    return false;
                }
            }
        }
        // A null or empty file list counts as all completed.
        return true;
    }

    /**
     * @return 进度 0~100
     */
    public int getProgress() {
        // Archived tasks report 100 without looking at the files.
        if (isArchived()) {
            return 100;
        }
        List<UploadFile> fileList = getUploadFileList();
        // Stays 0 when there is no file list.
        int process = 0;
        if (fileList != null) {
            long totalBytes = 0;
            long currentBytes = 0;
            for (UploadFile uploadFile : getUploadFileList()) {
                totalBytes += uploadFile.getTotalBytes();
                currentBytes += uploadFile.getCurrentBytes();
            }
            // Example: parts of 100 and 300 bytes with 50 and 150 sent give 200 / 400 * 100 = 50.
            // The cast truncates, so 99.9 shows as 99; when both sums are 0 the quotient is NaN,
            // which the int cast turns into 0.
            process = (int) ((float) currentBytes / totalBytes * 100f);
        }
        return process;
    }
    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String toArchiveInssueXml() {
        // The title element is always written empty.
        String title = "";
        return String.format("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                        + "<program>"
                        + "<title>%s</title>"
                        + "<content>%s</content>"
                        + "<source>2</source>"
                        + "<keyword>%s</keyword>"
                        + "</program>",
                escapeXml(title),
                escapeXml(getMessage()),
                escapeXml(getTags()), getKeyword()
        );
    }

    /**
     * Replaces characters such as < and & through TextUtils.htmlEncode so text cannot break the
     * XML structure; a null value is returned as null.
     */
    private static String escapeXml(Object value) {
        if (value == null) {
            return null;
        }
        return TextUtils.htmlEncode(value.toString());
    }
    public String toArchiveXml() {
        List<String> picIds = new ArrayList<>();
        // Empty defaults mean a task with no audio or video part writes empty video and audio
        // elements.
        String videoId = "" ;
        String audioId = "" ;
        String pictureXML;
        String program;
        List<UploadFile> subFiles = getUploadFileList();

        if (subFiles != null) {
            UploadFile subFile;
            int count = subFiles.size();
            for (int i = 0; i < count; i++) {
                subFile = subFiles.get(i);
                // Types 1, 2 and 3 are image, audio and video, and other values are skipped. Every
                // picture id is kept in order, but audio and video hold one id each, so a later
                // part of the same type replaces an earlier one.
                int fileType = subFile.getFileType();
                switch (fileType) {
                    case 1: // 图片
                        picIds.add(subFile.getServerPath());
                        break;
                    case 2: // 音频
                        audioId = subFile.getServerPath();
                        break;
                    case 3: // 视频
                        videoId = subFile.getServerPath();
                        break;
                    default:
                        break;
                }
            }
        }
        // Each picture id becomes its own picture element inside pictureList; with no pictures the
        // list element is left empty.
        StringBuffer ids = new StringBuffer("");
        for (String id : picIds) {
            ids.append("<picture>").append(escapeXml(id)).append("</picture>");
        }

        pictureXML = ids.toString();
        // Message, media ids, tags and address go through escapeXml, while longitude and latitude
        // are inserted with %s straight from their getters.
        program = String.format("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                        + "<program>"
                        + "<content>%s</content>"
                        + "<source>2</source>"
                        + "<video>%s</video>"
                        + "<audio>%s</audio>"
                        + "<pictureList>%s</pictureList>"
                        + "<keyword>%s</keyword>"
                        + "<site>%s</site>"
                        + "<longitude>%s</longitude>"
                        + "<latitude>%s</latitude>"
                        + "</program>",
                escapeXml(getMessage()), escapeXml(videoId), escapeXml(audioId), pictureXML, escapeXml(getTags()),
                escapeXml(getAddress()), getLongitude(), getLatitude()
        );
        return program;

    }
}
