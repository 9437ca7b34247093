/*
 * Holds metadata for an uploaded file; of its fields, only the name has a getter.
 */
package me.round.app.model;

public class UploadFileInfo {
    private String url;
    private String fp;
    private String name;
    private String type;
    private int size;
    private int width;
    private int height;

    public UploadFileInfo() {

    }
    public String getName() {
        return name;
    }
}
