package flc.ast.bean;

/**
 * A compress or decompress record: the result's name, its size and the date.
 */
public class FileRecordBean {
    private final String title;
    private final String fileSize;
    private final String createDate;

    public FileRecordBean(String title, String fileSize, String createDate) {
        this.title = title;
        this.fileSize = fileSize;
        this.createDate = createDate;
    }

    public String getTitle() {
        return title;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getCreateDate() {
        return createDate;
    }
}
