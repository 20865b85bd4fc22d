// Stand-in for the mabeijianxi recorder's recording, named by a field that nothing fills.
package mabeijianxi.camera.model;

public class MediaObject {
}
