/*
 * A PointF that also carries its manager, built from floats, ints, a view's current x and y, or
 * another point plus an offset. LayoutPosition stores these as target places.
 */
package me.round.app.activity;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

class ViewPoint extends PointF {

    final AcViewerLayoutManager manager;

    ViewPoint(AcViewerLayoutManager manager, float x, float y) {
        super(x, y);
        this.manager = manager;
    }

    public ViewPoint(AcViewerLayoutManager manager, View view) {
            super();
        this.manager = manager;
        x = view.getX();
        y = view.getY();
    }

    public ViewPoint(AcViewerLayoutManager manager, int x, int y) {
            super();
        this.manager = manager;
        this.x = x;
        this.y = y;
    }

    /**
     * Adds the offsets to a base point: a fab at (900, 1800) with offsets (10, -150) gives (910,
     * 1650).
     */
    public ViewPoint(AcViewerLayoutManager manager, ViewPoint point, int x, int y) {
            super();
        this.manager = manager;
        this.x = point.x + x;
        this.y = point.y + y;
    }

    /**
     * Rebuilds a plain PointF, not a ViewPoint, from a parcel.
     */
    public final Parcelable.Creator<PointF> CREATOR = new Parcelable.Creator<PointF>() {
        @Override
        public PointF createFromParcel(Parcel source) {
            PointF r = new PointF();
            r.readFromParcel(source);
            return r;
        }

        @Override
        public PointF[] newArray(int size) {
            return new PointF[size];
        }
    };

}
