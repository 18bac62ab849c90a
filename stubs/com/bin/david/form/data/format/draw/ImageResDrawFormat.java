// Stand-in for SmartTable (com.bin.david.form): draws the image resource getResourceID picks for a cell (none for 0), centred.
package com.bin.david.form.data.format.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.bin.david.form.core.TableConfig;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;

public abstract class ImageResDrawFormat<T> implements IDrawFormat<T> {

    private final int imageWidth;
    private final int imageHeight;
    private final Rect imgRect = new Rect();

    public ImageResDrawFormat(int imageWidth, int imageHeight) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    protected abstract Context getContext();

    protected abstract int getResourceID(T t, String value, int position);

    @Override
    public int measureWidth(Column<T> column, int position, TableConfig config) {
        return imageWidth;
    }

    @Override
    public int measureHeight(Column<T> column, int position, TableConfig config) {
        return imageHeight;
    }

    @Override
    public void draw(Canvas c, Rect rect, CellInfo<T> cellInfo, TableConfig config) {
        if (c == null || rect == null || cellInfo == null) return;
        int res = getResourceID(cellInfo.data, cellInfo.value, cellInfo.row);
        if (res == 0) return;
        // Decodes the resource again on every draw, where SmartTable's ImageResDrawFormat keeps
        // decoded bitmaps in a cache keyed by resource id.
        Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), res);
        if (bitmap == null) return;
        int w = (int) (imageWidth * config.getZoom());
        int h = (int) (imageHeight * config.getZoom());
        imgRect.set(rect.centerX() - w / 2, rect.centerY() - h / 2, rect.centerX() + w / 2, rect.centerY() + h / 2);
        c.drawBitmap(bitmap, null, imgRect, new Paint(Paint.ANTI_ALIAS_FLAG));
    }
}
