/*
 * Reuses the picture screen with media type 2, so it lists videos.
 */
package flc.ast.activity;

public class VideoManagerActivity extends PhotoManagerActivity {
    @Override
    protected int getMediaType() {
        return 2;
    }
}
