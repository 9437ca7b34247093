package me.round.app.view.panview;

/**
 * This class's responsibility is to translate one type of camera
 * orientation description. It parses quaternion rotation into euler angles.
 */
class QuaternionParser {

    private EulerAngles ea;

    private Vector4f v4 = new Vector4f();
    private Vector3f v3 = new Vector3f();

    /**
     * Parses quaternion rotation into euler angles
     *
     * @param ea
     */
    public void parse(Quaternion quaternion, EulerAngles ea) {
        double xRotation;
        double yRotation;
        double zRotation;

        // 1. parse yRotatation
        //
        //	     --r----     b
        //		/		  /
        //	   a---e----c  -
        //		\		/
        //		 -------
        // i parse angle-axis rotation
        quaternion.toAxisAngle(v4);

        // ii rotation vector 0,0,1 (start point) will be rotated in
        // oposite direction so that frame will knockout all rotation info,
        // while leaving y rotation info.
        // we will then extract from rotated vector Y rotation angle
        v3.setXYZ(0f, 0f, 1f);

        // The quaternion is loaded into ea first, and its yaw, pitch and roll drive the probe
        // vector rotations below. ea is overwritten at the end.
        ea.set(quaternion);

        final double yaw = ea.getYaw();
        final double pitch = ea.getPitch();
        final double roll = ea.getRoll();

        v3.rotateY(yaw);
        v3.rotateZ(-roll);
        v3.rotateX(pitch);

        // iii has to know angle between v3 and x axe in plane y-o-x
        // x axis will be 0 degree
        yRotation = Math.atan2(v3.z(), v3.x()) - Math.atan2(1, 0);

        if (yRotation < 0) {
            yRotation += Math.toRadians(360);
        }
        // but our real y rotation is counterclockwise
        yRotation = Math.toRadians(360) - yRotation;

        // back rotate only y rotation to retrieve pitch and roll
        v3.rotateY(-yRotation);

        // 2. parse x angle
        //
        //	   --r([]c  -
        //	 /            \
        //  o--- b ---e----a
        //
        // find rotation around x axis, will describe angle e
        xRotation = Math.atan2(v3.z(), v3.y()) - Math.atan2(0, 1) - Math.toRadians(90);
        xRotation = -xRotation;

        // 3. parse Z rotation; reset v3 state to (0,1,0)
        //
        //				a
        //			  /	  \
        //		d0-- b	   \
        //		  \    	    \
        //			e------d2-c
        //
        // to get angle e we should get angle d from pitch inverted matrix(-pitch,0,0)
        v3.setXYZ(0f, 1f, 0f);

        // inverting rotation
        v3.rotateX(-pitch);
        v3.rotateZ(-roll);
        v3.rotateY(yaw);

        zRotation = Math.toDegrees(Math.atan2(v3.getY(), v3.getX()));

        // Converts the atan2 angle into a 0 to 360 roll. For example, 30 becomes 60 and -30
        // becomes 120.
        if (zRotation >= 0 && zRotation <= 90) {
            zRotation = 90 - zRotation;

        } else if (zRotation >= 0 && zRotation >= 90) {
            zRotation = 360 - (zRotation - 90);

        } else if (zRotation < 0 && zRotation >= -90) {
            zRotation = 90 + Math.abs(zRotation);

        } else if (zRotation < 0 && zRotation <= -90) {
            zRotation = 180 + Math.abs((90 + zRotation));
        }

        // back to radians
        zRotation = Math.toRadians(zRotation);

        ea.set((float) yRotation, (float) xRotation, (float) zRotation);
    }

    /**
     * Clamps rotation if angle is exceeded.
     * Makes current quaternion that implies from camera orientation
     * as identity rotation and clamps only pitch (no relative rotation is
     * computed).
     *
     * @param quaternion
     * @param angle
     */
    public void clampPitch(Quaternion quaternion, float angle) {
        // The parse buffer is created lazily and reused across calls, so this method is not safe
        // to call from several threads at once.
        if (ea == null) {
            ea = new EulerAngles(0, 0, 0);
        }
        parse(quaternion, ea);

        double currentPitch = ea.getPitchDegree();

        // The 0.25 degree margin keeps pitches that are already clamped from being corrected again
        // on each call.
        if (Math.abs(currentPitch) > angle + 0.25f) {
            // rotating view back from current point to identity
            quaternion.toAxisAngle(v4);
            v4.setXYZW(0, 1, 0, (float) (-ea.getYawDegree()));
            quaternion.multiplyByQuatFromVector(v4);

            // Only the excess beyond the limit is rotated back about X between undoing and
            // reapplying yaw. For example, a pitch of 90 with a limit of 86 rotates by 4.
            if (currentPitch > 0) {
                v4.setXYZW(1, 0, 0, (float) (currentPitch - angle));

            } else {
                v4.setXYZW(1, 0, 0, (float) (angle + currentPitch));
            }
            quaternion.multiplyByQuatFromVector(v4);

            // rotating view from identity to yaw point
            v4.setXYZW(0, 1, 0, (float) ea.getYawDegree());
            quaternion.multiplyByQuatFromVector(v4);

            // reparse quaternion
            parse(quaternion, ea);
        }
    }

    /**
     * Uses a fresh parser, so its buffers are not shared with the instance method.
     */
    public static EulerAngles parse(Quaternion quaternion) {
        EulerAngles ea = new EulerAngles(0, 0, 0);
        new QuaternionParser().parse(quaternion, ea);
        return ea;
    }
}
