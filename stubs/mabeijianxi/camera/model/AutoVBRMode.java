// Stand-in for the mabeijianxi recorder's variable-bitrate setting.
package mabeijianxi.camera.model;

public class AutoVBRMode extends BaseMediaBitrateConfig {
    public AutoVBRMode(int crf) {
    }
}
