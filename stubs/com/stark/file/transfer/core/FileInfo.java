// Stand-in for the unavailable com.stark.file.transfer.core library.
package com.stark.file.transfer.core;

import stark.common.basic.constant.FileType;

public class FileInfo implements Transferable {
    private final String name;
    private final String uriStr;
    private final FileType fileType;
    private final long size;

    public FileInfo(String name, String uriStr, FileType fileType, long size) {
        this.name = name;
        this.uriStr = uriStr;
        this.fileType = fileType;
        this.size = size;
    }

    public String getName() { return name; }
    public String getUriStr() { return uriStr; }
    public FileType getFileType() { return fileType; }

    @Override
    public TransferableType getTransferType() { return TransferableType.FILE; }

    @Override
    public String toString() {
        return "FileInfo{name=" + name + ", uri=" + uriStr + ", type=" + fileType + ", size=" + size + "}";
    }
}
