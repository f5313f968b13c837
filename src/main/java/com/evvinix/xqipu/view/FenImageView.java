/*
 * Renders a 9-column by 10-row board position, given as a slash-separated piece string, into a
 * custom View. onDraw picks a bitmap set, composes the board and piece images on an offscreen
 * bitmap in board-image pixels, and overlays last-move markers and a next-move arrow. It then
 * scales that bitmap to the view's size. The setters replace the position or moves and call
 * invalidate and requestLayout so the next draw shows them. useRed false rotates both pieces and
 * move squares 180 degrees.
 */
package com.evvinix.xqipu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.evvinix.xqipu.MainActivity;
import com.evvinix.xqipu.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class FenImageView extends View {
    /**
     * Rows run top first and are separated by '/'. A digit counts empty squares, an uppercase
     * letter is a red piece and a lowercase letter is a black piece. When null or empty, onDraw
     * draws nothing.
     */
    private String fen;
    /**
     * Four characters: from-column letter, from-row digit, to-column letter, to-row digit. It is
     * only drawn when isSmall is false and the length is exactly 4.
     */
    private String lastmove;
    private Paint paint;
    private boolean useRed=true;
    /**
     * Selects the "_s" bitmap set and suppresses the last-move markers, which matters because that
     * set has no "movefocus" entry.
     */
    private boolean isSmall=false;
    private Context mContext;

    /**
     * Only the value "wood" has an effect: a solid fill is drawn before the board bitmap.
     */
    private String backColor;
    Map<String, Bitmap> map = new HashMap<>();

    /**
     * Same four-character format as lastmove, drawn as an arrow in both sizes. setFen clears it;
     * setFenAndLastmove leaves it as it is.
     */
    private String nextMove;

    public FenImageView(Context context) {
        super(context);
        mContext=context;
        init();
    }

    public FenImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        // Attributes come from XML; the finally block recycles the TypedArray even when a read
        // throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FenImageView, 0, 0);
        try {
            fen= a.getString(R.styleable.FenImageView_fen);
            backColor=a.getString(R.styleable.FenImageView_backColor);
            useRed=a.getBoolean(R.styleable.FenImageView_useRed,true);
            isSmall=a.getBoolean(R.styleable.FenImageView_isSmall,false);
        } finally {
            a.recycle();
        }
        init();
    }
    /**
     * Reads no XML attributes, so fen, backColor, useRed and isSmall keep their field defaults.
     */
    public FenImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext=context;
        init();
    }

    /**
     * This one paint strokes the next-move arrow and is also passed when blitting the scaled
     * board. Its 30f width is in board-image pixels, because the arrow is drawn before scaling.
     */
    private void init(){

        paint = new Paint();
        paint.setColor(Color.RED);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(30f);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 计算整体的宽度
        int size = MeasureSpec.getSize(widthMeasureSpec);

        // 设置自定义棋盘的宽度和高度
        int pieceSize = size / 9;
        // Width is rounded down to a multiple of 9 and height is set to 10 cells; the height spec
        // is ignored. Example: width 1000 gives cells of 111 and a measured size of 999 by 1110.
        setMeasuredDimension(pieceSize * 9, pieceSize * 10);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (fen == null || fen.isEmpty()) {
            return;
        }

        // 获取控件的宽度和高度
        int width = getWidth();
        int height = getHeight();

        // 计算棋子的大小
        int pieceSize = (int) Math.floor(width / 9);

        // 计算四周的空白边框宽度
        int margin = (int) Math.floor((width - pieceSize * 9) / 2);

        // 加载棋子图片
        Map<String, Bitmap> bitmapMap;
        // Inside MainActivity the small set comes from the activity; elsewhere it is decoded from
        // resources on this draw.
        if(isSmall){
            if(mContext instanceof MainActivity){
                bitmapMap = ((MainActivity) mContext).getPieceImageMapSmall();
            }else{
                bitmapMap = getPieceImageMapSmall();
            }
        }else{
            // The large set is decoded from resources on every onDraw call.
            bitmapMap = getPieceImageMap();
        }


        // 计算棋盘图像的大小
        Bitmap boardBmp = bitmapMap.get("board");
        int boardWidth = boardBmp.getWidth();
        int boardHeight = boardBmp.getHeight();
        // One cell is a tenth of the board image height, and the same value is used horizontally.
        // Example: a 900 by 1000 image gives 100-pixel cells.
        int cellSize = boardHeight / 10;
        Bitmap largeBitmap = Bitmap.createBitmap(boardWidth, boardHeight, Bitmap.Config.ARGB_8888);
        Canvas largeCanvas = new Canvas(largeBitmap);
        // 绘制背景
        largeCanvas.drawBitmap(boardBmp, 0, 0, null);
        // 解析fen格式，判断每个格子中的棋子
        String[] lines = fen.split("/");
        for (int i = 0; i < 10; i++) {
            String line = lines[i];
            if (line.equals("9")) {
                continue; // 跳过全部为空白格子的行
            }
            int startX = 0;
            for (int j = 0; j < line.length() && startX <= 8; j++) {
                char c = line.charAt(j);
                if (Character.isDigit(c)) { // 数字
                    // Only a single digit is read, so each run of empty squares must be 1 to 9.
                    int num = c - '0';
                    startX += num;
                } else { // 棋子
                    String pieceKey;
                    // The key is the colour prefix plus the lowercase letter, for example 'N'
                    // becomes "rn" and 'n' becomes "bn", matching the map keys.
                    if (Character.isUpperCase(c)) { // 大写字母，即红色棋子
                        pieceKey = "r" + Character.toLowerCase(c);
                    } else { // 小写字母，即黑色棋子
                        pieceKey = "b" + c;
                    }
                    // The flipped branch mirrors both axes; column 0 of row 0 lands on cell (8,
                    // 9).
                    if(useRed){
                        largeCanvas.drawBitmap(bitmapMap.get(pieceKey), startX * cellSize, i * cellSize, null);
                    }else{
                        largeCanvas.drawBitmap(bitmapMap.get(pieceKey), (8-startX) * cellSize, (9-i) * cellSize, null);
                    }

                    startX++;
                }
            }
        }

        if(!isSmall){

            if(lastmove!=null&&lastmove.length()==4){
                // Example: "h2e2" gives a from-square at column 7, row 9 - 2 = 7, counted from the
                // top-left. With useRed false it becomes (1, 2).
                int lsx = this.lastmove.charAt(0) - 'a'; // 原位置列
                int lsy = 9 - (this.lastmove.charAt(1) - '0'); // 原位置行
                if (!useRed) {
                    lsx = 8 - lsx;
                    lsy = 9 - lsy;
                }
                // The marker bitmap is placed at the cell's top-left corner, like the pieces.
                largeCanvas.drawBitmap(bitmapMap.get("movefocus"), lsx * cellSize , lsy * cellSize , null);

                int lex = this.lastmove.charAt(2) - 'a'; // 目标位置列
                int ley = 9 - (this.lastmove.charAt(3) - '0'); // 目标位置行
                if (!useRed) {
                    lex = 8 - lex;
                    ley = 9 - ley;
                }
                largeCanvas.drawBitmap(bitmapMap.get("movefocus"), lex * cellSize , ley * cellSize , null);
            }

        }
        // Unlike the markers, the arrow is drawn for small boards too.
        if(nextMove!=null&&nextMove.length()==4) {
            int sx = this.nextMove.charAt(0) - 'a'; // 原位置列
            int sy = 9 - (this.nextMove.charAt(1) - '0'); // 原位置行
            if (!useRed) {
                sx = 8 - sx;
                sy = 9 - sy;
            }

            int ex = this.nextMove.charAt(2) - 'a'; // 目标位置列
            int ey = 9 - (this.nextMove.charAt(3) - '0'); // 目标位置行
            if (!useRed) {
                ex = 8 - ex;
                ey = 9 - ey;
            }
            // Endpoints are cell centres. Example: column 7 with 100-pixel cells gives x = 750.
            drawAL(largeCanvas, paint, (int) ((sx + 0.5) * cellSize), (int) ((sy + 0.5) * cellSize), (int) ((ex + 0.5) * cellSize), (int) ((ey + 0.5) * cellSize));

        }
        // 缩放图像
        Bitmap mainBmp = Bitmap.createScaledBitmap(largeBitmap, width, height, false);
        // The wood fill shows only where the board bitmap is transparent.
        if(Objects.equals(backColor, "wood")) {
            int woodColor=0xFFE4C284;
            canvas.drawColor(woodColor);
        }
        canvas.drawBitmap(mainBmp, 0, 0, this.paint);



    }

    public String getFen() {
        return fen;
    }

    /**
     * Clears nextMove but keeps lastmove, so an old marker stays until it is replaced.
     */
    public void setFen(String fen) {
        this.fen = fen;
        nextMove=null;
        invalidate();
        requestLayout();
    }
    public String getBackColor() {
        return backColor;
    }

    public void setBackColor(String backColor) {
        this.backColor = backColor;
        invalidate();
        requestLayout();
    }

    public void setFenAndLastmove(String fen, String lastmove) {
        this.fen = fen;
        this.lastmove = lastmove;
        invalidate();
        requestLayout();
    }

    public void setFenAndNextMove(String fen, String nextMove) {
        this.fen = fen;
        this.nextMove = nextMove;
        invalidate();
        requestLayout();
    }

    public void setUseRed(boolean useRed) {
        this.useRed = useRed;
        invalidate();
        requestLayout();
    }


    /**
     * The head length is one third of the segment; arrowX and arrowY are that third of the
     * direction vector. A zero-length segment divides by zero.
     */
    private void drawArrow(Canvas canvas,Paint paint,float x0, float y0, float x1, float y1) {
        float dx = x1 - x0;
        float dy = y1 - y0;
        float length = (float) Math.sqrt(dx * dx + dy * dy);
        float terminusLength =length/3;

        float arrowX = dx * terminusLength / length ;
        float arrowY = dy * terminusLength / length ;
        float headX = x1 - arrowX;
        float headY = y1 - arrowY;

        canvas.drawLine(x0, y0, x1, y1, paint);
        canvas.drawLine(x1, y1, headX, headY, paint);
        float wingY = arrowY + headY;
        canvas.drawLine(x1, y1, headX + arrowX, wingY, paint);
        canvas.drawLine(x1, y1, headX - arrowX, wingY, paint);



    }
    public void drawCircle(Canvas myCanvas, Paint myPaint,float posX,float posY,float radius) {

        myCanvas.drawCircle(posX, posY, radius, myPaint);
        // invalidate schedules another onDraw, so calling this from onDraw keeps requesting
        // redraws.
        this.invalidate();
    }
    public void drawLine(Canvas myCanvas, Paint myPaint, float x1, float y1, float x2, float y2) {

        Path path = new Path();

        path.moveTo(x1, y1);

        path.lineTo(x2, y2);
        // Closing a two-point path returns to the start, so the stroke retraces the same segment.
        path.close();

        myCanvas.drawPath(path, myPaint);
        this.invalidate();
    }
    /**
     * Each head point lies about 22.4 pixels (sqrt(20² + 40²)) from the end, rotated about 26.6
     * degrees (atan(20/40)) either side of the shaft's direction. With the STROKE paint, the head
     * triangle is outlined rather than filled.
     */
    public void drawAL(Canvas myCanvas, Paint myPaint, int sx, int sy, int ex, int ey) {
        double H = 40; // 箭头高度
        double L = 20; // 箭头长度
        double arrowAngle = Math.atan(L / H); // arrow角度
        double arrowLength = Math.sqrt(L * L + H * H); // 箭头的长度
        // rotateVec returns the rotated shaft vector rescaled to arrowLength. Subtracting it from
        // the end point puts the head points back along the shaft.
        double[] pointsXY = rotateVec(ex - sx, ey - sy, arrowAngle, true, arrowLength);
        double[] points2XY = rotateVec(ex - sx, ey - sy, -arrowAngle, true, arrowLength);
        double X = ex - pointsXY[0];
        double Y = ey - pointsXY[1];
        double X2 = ex - points2XY[0];
        double Y2 = ey - points2XY[1];
        // Head coordinates are truncated toward zero to ints before building the path.
        int ptx = new Double(X).intValue();
        int pty = new Double(Y).intValue();
        int ptx2 = new Double(X2).intValue();
        int pty2 = new Double(Y2).intValue();
        myCanvas.drawLine(sx, sy, ex, ey, myPaint);
        Path path = new Path();
        path.moveTo(ex, ey);
        path.lineTo(ptx, pty);
        path.lineTo(ptx2, pty2);
        path.close();
        myCanvas.drawPath(path, myPaint);
    } 
    public double[] rotateVec(int px, int py, double ang, boolean isChLen, double newLen) {
        double[] vxy = new double[2];
        // Standard 2D rotation by ang radians, counter-clockwise in math axes (clockwise on
        // screen, where y points down).
        double rotatedX = Math.cos(ang) * px - Math.sin(ang) * py;
        double rotatedY = Math.sin(ang) * px + Math.cos(ang) * py;
        // With isChLen false, the rotated values are discarded and the array stays {0, 0}. With
        // true, the vector keeps its direction but gets length newLen; a zero input vector divides
        // by zero.
        if (isChLen) {
            double l = Math.sqrt(rotatedX * rotatedX + rotatedY * rotatedY);
            rotatedX = rotatedX / l * newLen; // 向量乘以长度差百分比
            rotatedY = rotatedY / l * newLen; // 向量乘以长度差百分比
            vxy[0] = rotatedX;
            vxy[1] = rotatedY;
        }
        return vxy;
    }
    /**
     * Each call decodes all sixteen resources afresh and returns a new map. Keys are "b" or "r"
     * plus the lowercase piece letter, plus "board" and "movefocus".
     */
    public Map<String, Bitmap> getPieceImageMap() {
        Map<String, Bitmap> bitmapMap = new HashMap<>();
        bitmapMap.put("board", BitmapFactory.decodeResource(getResources(), R.drawable.board));
        bitmapMap.put("br", BitmapFactory.decodeResource(getResources(), R.drawable.br));
        bitmapMap.put("bn", BitmapFactory.decodeResource(getResources(), R.drawable.bn));
        bitmapMap.put("bb", BitmapFactory.decodeResource(getResources(), R.drawable.bb));
        bitmapMap.put("ba", BitmapFactory.decodeResource(getResources(), R.drawable.ba));
        bitmapMap.put("bk", BitmapFactory.decodeResource(getResources(), R.drawable.bk));
        bitmapMap.put("bc", BitmapFactory.decodeResource(getResources(), R.drawable.bc));
        bitmapMap.put("bp", BitmapFactory.decodeResource(getResources(), R.drawable.bp));
        bitmapMap.put("rr", BitmapFactory.decodeResource(getResources(), R.drawable.rr));
        bitmapMap.put("rn", BitmapFactory.decodeResource(getResources(), R.drawable.rn));
        bitmapMap.put("rb", BitmapFactory.decodeResource(getResources(), R.drawable.rb));
        bitmapMap.put("ra", BitmapFactory.decodeResource(getResources(), R.drawable.ra));
        bitmapMap.put("rk", BitmapFactory.decodeResource(getResources(), R.drawable.rk));
        bitmapMap.put("rc", BitmapFactory.decodeResource(getResources(), R.drawable.rc));
        bitmapMap.put("rp", BitmapFactory.decodeResource(getResources(), R.drawable.rp));
        bitmapMap.put("movefocus", BitmapFactory.decodeResource(getResources(), R.drawable.movefocus));
        return bitmapMap;
    }
    /**
     * Same piece keys from the "_s" drawables, but without "movefocus"; onDraw only looks that key
     * up when isSmall is false.
     */
    public Map<String, Bitmap> getPieceImageMapSmall() {
        Map<String, Bitmap> bitmapMap = new HashMap<>();
        bitmapMap.put("board", BitmapFactory.decodeResource(getResources(), R.drawable.board_s));
        bitmapMap.put("br", BitmapFactory.decodeResource(getResources(), R.drawable.br_s));
        bitmapMap.put("bn", BitmapFactory.decodeResource(getResources(), R.drawable.bn_s));
        bitmapMap.put("bb", BitmapFactory.decodeResource(getResources(), R.drawable.bb_s));
        bitmapMap.put("ba", BitmapFactory.decodeResource(getResources(), R.drawable.ba_s));
        bitmapMap.put("bk", BitmapFactory.decodeResource(getResources(), R.drawable.bk_s));
        bitmapMap.put("bc", BitmapFactory.decodeResource(getResources(), R.drawable.bc_s));
        bitmapMap.put("bp", BitmapFactory.decodeResource(getResources(), R.drawable.bp_s));
        bitmapMap.put("rr", BitmapFactory.decodeResource(getResources(), R.drawable.rr_s));
        bitmapMap.put("rn", BitmapFactory.decodeResource(getResources(), R.drawable.rn_s));
        bitmapMap.put("rb", BitmapFactory.decodeResource(getResources(), R.drawable.rb_s));
        bitmapMap.put("ra", BitmapFactory.decodeResource(getResources(), R.drawable.ra_s));
        bitmapMap.put("rk", BitmapFactory.decodeResource(getResources(), R.drawable.rk_s));
        bitmapMap.put("rc", BitmapFactory.decodeResource(getResources(), R.drawable.rc_s));
        bitmapMap.put("rp", BitmapFactory.decodeResource(getResources(), R.drawable.rp_s));
        return bitmapMap;
    }
}
