// Stand-in for the mabeijianxi recorder's bitrate settings (nothing is encoded here, so they are not kept).
package mabeijianxi.camera.model;

public class BaseMediaBitrateConfig {
    public void setVelocity(String velocity) {
    }
}
