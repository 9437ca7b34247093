/*
 * Checks the panorama engine's geometry without a renderer. The tests cover how a camera's
 * rotation is recovered as tilt, heading and roll, how angles wrap, how large textures are
 * downsampled, where a hotspot lands on screen, and how touch drags turn the view. The touch and
 * projection tests build a real PanView in an activity, lay it out at 400 by 400 pixels, and reach
 * the engine of the view's first child.
 */
package me.round.panview;

import android.app.Activity;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import me.round.app.view.PanView;
import me.round.panview.geometry.AngleUtils;
import me.round.panview.geometry.Camera;
import me.round.panview.geometry.CameraAligner;
import me.round.panview.geometry.Projection;
import me.round.panview.geometry.Quaternion;
import me.round.panview.util.MemoryAllocator;
import me.round.panview.util.ScreenProjector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The engine rules the viewer rests on: orientation angles, hotspot placement and touch rotation.
 */
@RunWith(RobolectricTestRunner.class)
public class PanoramaEngineTest {

    /**
     * Tolerance in degrees and in screen fractions, which is enough to absorb float rounding in
     * the rotations.
     */
    private static final double EPS = 0.01;

    /** The engine of a laid-out 400x400 PanView, as AcViewer shows it. */
    private static PanoramaEngine viewerEngine(PanView[] viewOut) {
        // The view is measured with EXACTLY specs and then laid out, so its size is fixed at 400
        // by 400 before any projection or drag is computed. viewOut hands the view back to callers
        // that must send touch events to it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PanView view = new PanView(activity);
        activity.setContentView(view);
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 400);
        viewOut[0] = view;
        return ((me.round.panview.render.PanoramaView) view.getChildAt(0)).getEngine();
    }

    @Test
    public void alignerGivesBackTheTiltHeadingAndRollTheCameraWasTurnedTo() {
        // Each case is tilt, heading and roll in degrees. The loop applies the roll first, then
        // the negated tilt, then the heading, and the aligner must recover all three.
        double[][] cases = {{20, 30, 0}, {-40, 100, 0}, {60, 250, 15}, {-85, 0, 0}, {0, 190, 0}};
        for (double[] c : cases) {
            Camera camera = new Camera();
            Quaternion rotation = new Quaternion();
            rotation.setComponents(0, 0, 1, (float) c[2]);
            camera.rotate(rotation);
            rotation.setComponents(1, 0, 0, (float) -c[0]);
            camera.rotate(rotation);
            rotation.setComponents(0, 1, 0, (float) c[1]);
            camera.rotate(rotation);

            Projection projection = new Projection(0, 0, 0);
            new CameraAligner().computeOrientation(camera, projection);
            assertEquals(c[0], projection.getPitch(), EPS);
            // Heading and roll are compared through the wrapped difference, so a result of -110
            // for a heading of 250 still passes.
            assertEquals(0, AngleUtils.difference(projection.getYaw(), c[1]), EPS);
            assertEquals(0, AngleUtils.difference(projection.getRoll(), c[2]), EPS);
        }
    }

    @Test
    public void angleUtilsWrapIntoRangeAndTakeTheShortWay() {
        assertEquals(330, AngleUtils.normalize(-30), EPS);
        assertEquals(10, AngleUtils.normalize(370), EPS);
        assertEquals(0, AngleUtils.normalize(720), EPS);
        // difference takes the first angle minus the second the short way round: 10 minus 350
        // gives 20, not -340, and 0 against 180 gives 180.
        assertEquals(20, AngleUtils.difference(10, 350), EPS);
        assertEquals(-20, AngleUtils.difference(350, 10), EPS);
        assertEquals(180, AngleUtils.difference(0, 180), EPS);
        assertEquals(20, AngleUtils.shortestDelta(350, 10), EPS);
    }

    @Test
    public void sampleSizeBringsAHugeTextureWithinItsShareOfTheBudget() {
        // A 100 MB limit gives a 50 MB budget; one texture may take 14% of it, 7 MB.
        MemoryAllocator allocator = new MemoryAllocator(1000, 1000, 100000000L);
        // 8000x8000 ARGB is 256 MB; 1/4 would still be 16 MB, 1/8 is 4 MB.
        assertEquals(8, allocator.calculateSampleSize(8000, 8000, 4));
    }

    @Test
    public void hotspotAtTheViewCentreProjectsToTheScreenCentre() {
        PanoramaEngine engine = viewerEngine(new PanView[1]);
        // Tilt 20 degrees up, heading 30, as AcViewer restores an orientation.
        engine.setOrientation(20, 30, 0);
        assertEquals(20, engine.getProjectionCamera().getPitch(), EPS);
        assertEquals(30, engine.getProjectionCamera().getYaw(), EPS);

        // The projector is built from the camera at the same 400 by 400 size, so its points come
        // out as fractions of the view, with 0.5 being the centre.
        ScreenProjector projector = new ScreenProjector(engine.getProjectionCamera().createProjectionInput(400, 400));
        PointF point = new PointF();
        // Hotspot latitudes grow below the horizon, so the centre is at latitude -20.
        assertTrue(projector.projectToScreen(point, -20, 30));
        assertEquals(0.5, point.x, EPS);
        assertEquals(0.5, point.y, EPS);
        // Behind the viewer nothing is placed.
        assertFalse(projector.projectToScreen(point, 0, 210));
    }

    @Test
    public void dragTurnsTheHeading() {
        PanView[] view = new PanView[1];
        PanoramaEngine engine = viewerEngine(view);
        long t = SystemClock.uptimeMillis();
        view[0].dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 200, 0));
        // 100 px to the right on a 400 px view with a 90 degree field of view.
        view[0].dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 300, 200, 0));

        // A drag of 100 px on a 400 px view is a quarter of the 90 degree field of view, so the
        // heading turns 22.5 degrees; the drag to the right gives a negative change.
        assertEquals(-22.5, AngleUtils.difference(engine.getProjectionCamera().getYaw(), 0), EPS);
        assertEquals(0, engine.getProjectionCamera().getPitch(), EPS);

        // Dragging down looks up.
        view[0].dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, 300, 240, 0));
        // Moving 40 px down is 40/400 of 90 degrees, which gives a 9 degree tilt upwards, while
        // the heading stays where the first drag left it.
        assertEquals(9, engine.getProjectionCamera().getPitch(), EPS);
        assertEquals(-22.5, AngleUtils.difference(engine.getProjectionCamera().getYaw(), 0), EPS);
    }
}
