package flc.ast.bean;

/**
 * A transfer record: its type label, the file's path and size, and the date.
 */
public class ReceiverBean {
    private final String title;
    private final String path;
    private final String fileSize;
    private final String createDate;

    public ReceiverBean(String title, String path, String fileSize, String createDate) {
        this.title = title;
        this.path = path;
        this.fileSize = fileSize;
        this.createDate = createDate;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getCreateDate() {
        return createDate;
    }
}
