package vrts.nbu.admin.bpmgmt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JComponent;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.LocalizedConstants;
import vrts.common.utilities.CommonUIConstants;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

//------------------------------------------------------------------------
//
//                               ScheduleWindowGraphic
//
//------------------------------------------------------------------------
public
class ScheduleWindowGraphic
        extends JComponent
        implements LocalizedString, // LocalizedString.TOOLTIP_* is used
        SwingConstants,       // SwingConstants alignment values are used
        ScheduleWindowModelListener {


//------------------------------------------------------------------------
//                 private static data
//------------------------------------------------------------------------
    private static Color DEFAULT_GRAPHIC_BACKGROUND_COLOR = Color.white;
    private static Color DEFAULT_START_WINDOW_COLOR = Color.gray;
    private static Color SELECTED_START_WINDOW_COLOR = CommonUIConstants.navyBlue;
    private static Color DEFAULT_GRID_COLOR = Color.darkGray;
    // Maximum width/height required to display the strings associated with
    // the grid and margins of the graphic
    private int dayStringWidth = 0;
    /**
     * These width tables are static, so whichever instance last ran recalculateStringWidths sets
     * the label widths that every instance paints with.
     */
    private static int[] dayStringWidths =
            new int[LocalizedConstants.SHORT_DAY_STRINGS.length];
    private int dayStringHeight = 0;
    /**
     * Twelve hour labels, one for each even hour: 2, 4, ... 24.
     */
    private final static int HOUR_STRING_COUNT = 12;
    private static int[] hourStringWidths = new int[HOUR_STRING_COUNT];

    /**
     * Selection starts off, and selectionModel stays null until setWindowSelectionEnabled(true) is
     * called.
     */
    private boolean windowSelectionEnabled = false;


//------------------------------------------------------------------------
//                 private instance data
//------------------------------------------------------------------------
    private ScheduleWindowModel model;
    private DefaultListSelectionModel selectionModel;
    private int horizontalAlignment;
    private int verticalAlignment;
    // First day of a week (used to figure out where to put the day text)
    private int firstDayIndex;
    // Number of pixels between text items and lines of the graphic
    private int textGap = 5;
    // Dimensions needed for drawing the vertical grid. These values are
    // calculated and used when the graphic is painted
    private int graphicGridWidth;
    /**
     * graphicLineWidth is always 24 columns of an even graphicGridWidth, so it is a multiple of 48
     * pixels.
     */
    private int graphicLineWidth;
    private int graphicLeftMargin;
    // Dimensions needed for drawing the horizontal grid. These values are
    // calculated and used when the graphic is painted
    private int graphicGridHeight;
    /**
     * Likewise, graphicLineHeight is 7 rows of an even graphicGridHeight. All of these values are
     * 0 until the first paint, so mouse lookups before then find nothing.
     */
    private int graphicLineHeight;
    private int graphicTopMargin;
    // Graphic attributes
    private Color graphicBackgroundColor = DEFAULT_GRAPHIC_BACKGROUND_COLOR;
    private Color gridColor = DEFAULT_GRID_COLOR;
    private Color defaultStartWindowColor = DEFAULT_START_WINDOW_COLOR;
    private Color selectedStartWindowColor = SELECTED_START_WINDOW_COLOR;

//------------------------------------------------------------------------
//                 constructor
//------------------------------------------------------------------------

    public ScheduleWindowGraphic(ScheduleWindowModel model) {
        // Alignment 0 is SwingConstants.CENTER, so this constructor centers the grid both ways.
        this(model, 0, 0);
    }

    /**
     * Draws a week as 7 rows of 24 hour columns and fills each day's window as a bar. It repaints
     * whenever the model reports a change.
     */
    public ScheduleWindowGraphic(ScheduleWindowModel model,
            int horizontalAlignment,
            int verticalAlignment) {
        this.model = model;
        this.model.addScheduleWindowModelListener(this);
        this.horizontalAlignment = horizontalAlignment;
        this.verticalAlignment = verticalAlignment;

        // Without this registration Swing never asks getToolTipText(MouseEvent) for per-point
        // text.
        ToolTipManager.sharedInstance().registerComponent(this);

        // Figure out the first day in a week (to figure out where to put
        // the day text)
        firstDayIndex = ResourceTranslator.getFirstDayOfWeek() - 1;
    }

    public String getToolTipText(MouseEvent e) {
        // Mouse coordinates are shifted by the margins computed in the last paint before the
        // lookup.
        int windowNumber = getWindowAtPoint(getGraphicX(e), getGraphicY(e));
        String toolTip;

        if (windowNumber >= 0) {
            // Window start times are seconds into their own day; adding 86400 per window number
            // makes them week-relative. Window 2 starting at 3600 gives 176400.
            long start = model.getWindowStartTime(windowNumber) +
                    (86400 * windowNumber);
            long end = start + model.getWindowDuration(windowNumber);

            toolTip = getToolTip(start, end);
        } else {
            // No window printed at this location
            toolTip = null;
        }

        // A null result tells Swing to show no tooltip over empty areas.
        return toolTip;
    }


// Get the tooltip text for a window
    private String getToolTip(long start, long end) {
        // start and end are relative to the beginning of the week
        // Figure out what date and time to tell the user about
        // start and end could fall on the same day

        String startDay = convertSecondsToDayOfWeek(start);
        String endDay = convertSecondsToDayOfWeek(end);

        String formatString;
        // The same day name with more than 24 hours means the end has come round to the start's
        // weekday again. For example, start 90000 with duration 604800 ends at 694800, which is
        // day 8 and maps back to day 1.
        if ((startDay.equals(endDay)) &&
                (end - start > 86400L)) {
            // It's the same day and the duration is more than 24 hours
            formatString = TOOLTIP_FORMAT_EXTENDED_START_WINDOW;
        } else {
            formatString = TOOLTIP_FORMAT_START_WINDOW;
        }

        Object[] args = {
                startDay,
                ResourceTranslator.formatTime(start),
                endDay,
                ResourceTranslator.formatTime(end)
        };

        return Util.format(formatString,
                args);
    }


// Get the x value that is relative to the graphic's margins
    private int getGraphicX(MouseEvent e) {
        return (e.getX() - graphicLeftMargin);
    }

// Get the y value that is relative to the graphic's margins
    private int getGraphicY(MouseEvent e) {
        return (e.getY() - graphicTopMargin);
    }


// Determine if the given point is a valid location of the ScheduleWindowGraphic.
    private boolean isInsideGraphic(int graphicX, int graphicY) {
        // The right and bottom edges are exclusive, so the pixel at graphicLineWidth belongs to no
        // column.
        return ((graphicX >= 0 && graphicX < graphicLineWidth)
                &&
                (graphicY >= 0 && graphicY < graphicLineHeight));
    }

// Given a point, see what window is there. Don't return empty windows
    private int getWindowAtPoint(int graphicX, int graphicY) {
        return getWindowAtPoint(graphicX, graphicY, false);
    }

// Given a point, see what window is there. Optionally return the day
// that is pointed to, even if there isn't a window there.
    private int getWindowAtPoint(int graphicX, int graphicY, boolean findEmpty) {
        // -1 means there is no window at the point.
        int windowHere = -1;

        if (isInsideGraphic(graphicX, graphicY)) {
            // Figure out how many seconds correspond to the graphic point
            // and then figure out what window that occurs within

            // The day number is set to fit the dates to 0 to (num_days - 1)
            long pointInSeconds = getSecondsAtPoint(graphicX, graphicY);

            boolean found = false;
            // The scan stops at the first day whose window contains the point, so with overlapping
            // windows the lowest day number wins.
            for (int day = 0; (!found && day < 7);
                    day++) {
                // The model may throw ArrayIndexOutOfBoundsException or NullPointerException for a
                // day without a window; both are caught, and that day is skipped.
                try {
                    long startTime = model.getWindowStartTime(day) +
                            (86400 * day);
                    long endTime = startTime + model.getWindowDuration(day);

                    // Both ends are inclusive here, so a point exactly at a window's end still
                    // hits it.
                    found = (pointInSeconds >= startTime &&
                            pointInSeconds <= endTime);

                    if (!found) {
                        // A window may wrap past the end of the week
                        // (604800 seconds), so check its wrapped part
                        endTime -= 604800L;

                        // A window crossing the week's end also covers seconds 0 up to the wrapped
                        // end, exclusive. Day 6 starting at 79200 for 14400 seconds ends at
                        // 612000, so seconds 0 to 7199 also belong to day 6.
                        if (endTime >= 0) {
                            found = pointInSeconds < endTime;
                        } // if endTime >= 0
                    }    // if !found

                    if (found) {
                        // This is the place
                        windowHere = day;
                    } // if found
                } catch (ArrayIndexOutOfBoundsException e) {
                    // There may not be a window for this day
                } catch (NullPointerException e) {
                    // There is no window for this day
                }
            }   // for
            // A request for empty areas yields the day under the point, but only if that day has
            // no window at all; empty space in a day that has a window still gives -1.
            if ((!found) && (findEmpty)) {
                // The user clicked on an empty area. We should tell him
                // what day he clicked on (even though there isn't a window).
                int findEmpty_windowHere = (int) (pointInSeconds / 86400L);

                // Only report the day if it has no window
                if (model.getWindowDuration(findEmpty_windowHere) == 0) {
                    windowHere = findEmpty_windowHere;
                }
            }
        }

        return windowHere;
    }

// Convert the pixel to seconds. Take into account the first day
    private long getSecondsAtPoint(int graphicX, int graphicY) {
        // The column fraction of 86400 is added to whole rows of 86400. With graphicLineWidth 480,
        // x 240 and y in row 2, this gives 43200 + 172800 = 216000.
        long second =
                (long)
                        (86400 * graphicX / graphicLineWidth +
                                (graphicY / graphicGridHeight) * 86400);

        // Row 0 shows day firstDayIndex, so the offset maps rows to model days, and the modulus
        // wraps the last rows back to the week's start. With firstDayIndex 1, row 6 becomes day 0.
        if (firstDayIndex > 0) {
            second += (86400 * firstDayIndex);
            second %= 604800L;
        }
        return second;
    }

// Given seconds that represent the epoch, determine which day it is
    private String convertSecondsToDayOfWeek(long seconds) {
        // Week-relative end times can pass 604800 for windows that wrap, so the day is reduced to
        // 0..6. For example, 612000 gives day 7, which is shown as day 0.
        long day = seconds / 86400L;

        if (day >= 7) {
            day %= 7;
        }

        return (LocalizedConstants.DAY_STRINGS[(int) day]);
    }


//------------------------------------------------------------------------
//                 public methods from java.awt.Component
//------------------------------------------------------------------------
    public void addNotify() {
        super.addNotify();

        // Label sizes need the font, so they are measured here, after super.addNotify.
        recalculateStringWidths();
    }

//                  Recalculate the sizes of the text drawn around the graphic
    private void recalculateStringWidths() {
        // Find out how long the strings are that represent the days of
        // the week. We'll need to reserve some space for this
        Font font = getFont();

        // With no font, all label sizes stay 0, and getPreferredSize then reports 0 by 0.
        if (font != null) {
            FontMetrics fontMetrics = getFontMetrics(font);

            // Each day row and the hour label row get the font height plus textGap.
            dayStringHeight = fontMetrics.getHeight() + textGap;

            dayStringWidth = 0;
            for (int day = 0;
                    day < LocalizedConstants.SHORT_DAY_STRINGS.length;
                    day++) {
                dayStringWidths[day] = fontMetrics.stringWidth(
                        LocalizedConstants.SHORT_DAY_STRINGS[day]);

                dayStringWidth = java.lang.Math.max(dayStringWidth,
                        dayStringWidths[day]);
            }

            // The widest day label plus textGap is reserved as the left margin.
            dayStringWidth += textGap;

            // Find out the size of the 12 strings that are placed along the top
            // horizontal axis. We'll need to center them on the start of each
            // two hour segment
            for (int hour = 0; hour < hourStringWidths.length; hour++) {
                // Entry i holds the width of hour label 2*(i+1); paintComponent looks it up with
                // (hour - 1) / 2, so hour 24 uses entry 11.
                hourStringWidths[hour] = fontMetrics.stringWidth(
                        String.valueOf((hour + 1) * 2));
            } // for hour
        }
    }


    /**
     * Cached on the first call that has label sizes; later font changes do not resize it.
     */
    private Dimension preferredSize = null;

    public Dimension getPreferredSize() {
        if (preferredSize == null) {
            // Until addNotify has measured the labels, 0 by 0 is returned and nothing is cached,
            // so a later call can still compute the real size.
            if (dayStringHeight > 0 && dayStringWidth > 0) {
                // 20 pixels per hour gives a 480-pixel line. With dayStringHeight 18 and
                // dayStringWidth 30, the result is 510 by 144.
                final int HORIZONTAL_HOUR_HINT = 20; // pixels per hour
                final int HORIZONTAL_LINE_HINT = 24 *
                        HORIZONTAL_HOUR_HINT;

                // One row per day plus one for the hour labels
                int height = dayStringHeight * (7 + 1);
                int width = HORIZONTAL_LINE_HINT + dayStringWidth;

                preferredSize = new Dimension(width, height);
            } else {
                // This component shouldn't be drawn before addNotify is called.
                // This sets the components to the empty size.
                return (new Dimension(0, 0));
            }
        }

        return (preferredSize);
    }

    /**
     * Reports the same size as getPreferredSize, including 0 by 0 before addNotify.
     */
    public Dimension getMinimumSize() {
        // Minimum size is the same as preferred size
        return (getPreferredSize());
    }


//                 Paint the component's graphic image
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);

        Color oldColor = g.getColor();

        // Get the component's foreground color (from Component). We'll
        // use this for drawing text.
        Color foregroundColor = getForeground();

        // Get various metrics for the component (such as the width and
        // height)
        Dimension d = getSize();

        // Calculate the spacing for all the schedule windows
        // subtract one dayStringWidth to make room for day text
        // and subtract 1 to make room for the border
        graphicGridWidth = (d.width - 1 - dayStringWidth) / 24;

        // Odd column widths are rounded down to even. A 520-pixel width with dayStringWidth 30
        // gives (520 - 1 - 30) / 24 = 20.
        if (graphicGridWidth % 2 == 1) {
            graphicGridWidth--;
        }

        graphicLineWidth = (graphicGridWidth * 24);

        // LEFT places the grid right after the day labels, and RIGHT places it against the right
        // edge less one border pixel. Any other value centers labels and grid together; for width
        // 520, label width 30 and line width 480, the margin is 34.
        switch (horizontalAlignment) {
        case SwingConstants.LEFT:
            graphicLeftMargin = dayStringWidth;
            break;

        case SwingConstants.RIGHT:
            graphicLeftMargin = d.width - graphicLineWidth - 1;
            break;

        default:
            // Default is center alignment
            graphicLeftMargin =
                    (d.width -
                            (dayStringWidth + graphicLineWidth + 1)) /
                            2 + dayStringWidth;
            break;
        }


        // The label row and one border pixel come off the height before it is divided into 7 rows;
        // odd row heights are then rounded down to even.
        graphicGridHeight = ((d.height - 1 - dayStringHeight) /
                7);

        if (graphicGridHeight % 2 == 1) {
            graphicGridHeight--;
        }

        graphicLineHeight = (graphicGridHeight *
                7);

        // Only TOP is handled specially; BOTTOM and every other value center vertically.
        switch (verticalAlignment) {
        case SwingConstants.TOP:
            graphicTopMargin = dayStringHeight;
            break;

        default:
            // Default is center alignment
            graphicTopMargin =
                    (d.height - (dayStringHeight + graphicLineHeight))
                            /
                            2 + dayStringHeight;
            break;
        }

        // Fill in the window grid background
        g.setColor(graphicBackgroundColor);
        // The background is filled first so that grid lines, labels and bars paint over it.
        g.fillRect(graphicLeftMargin, graphicTopMargin,
                graphicLineWidth, graphicLineHeight);

        // Draw the vertical line grid
        for (int hour = 1; hour <= 24; hour++) {
            g.setColor(foregroundColor);
            int xPosition = (graphicGridWidth * hour);

            // Each label ends at its hour line because its full width is subtracted from the
            // line's x, and the baseline sits 4 pixels above the grid.
            if (hour % 2 == 0) {
                // Every other hour we need to write some text to identify it
                // as the hour of the day
                g.drawString(String.valueOf(hour),
                        graphicLeftMargin + xPosition -
                                hourStringWidths[(hour - 1) / 2],
                        graphicTopMargin - 4);
            }

            // The line for hour 24 is skipped because the final drawRect draws the right border
            // there.
            if (hour < 24) {
                g.setColor(gridColor);
                // Draw a vertical line across all of the days of the week
                g.drawLine(graphicLeftMargin + xPosition,
                        graphicTopMargin,
                        graphicLeftMargin + xPosition,
                        graphicTopMargin + graphicLineHeight);
            }
        } // for hour

        // Iterate through the days of the week, drawing lines
        // to separate them and to draw the text for them
        for (int aDayIndex = 0; aDayIndex < 7;
                aDayIndex++) {
            // Calculate the day index to handle the case where the
            // first day of the week does not equal zero.
            // The first day index is added to the row index and
            // a modulus operation is used to handle the conversion from
            // possibly 14 to 7.
            int dayBase = aDayIndex + firstDayIndex;

            // Row aDayIndex shows model day (aDayIndex + firstDayIndex) % 7; with firstDayIndex 1,
            // row 6 shows day 0.
            int dayIndex = dayBase % 7;

            g.setColor(foregroundColor);
            // Print the name of the day of the week. "textGap" is used to
            // have some free space between the text and the vertical axis.
            g.drawString(LocalizedConstants.SHORT_DAY_STRINGS[dayIndex],
                    graphicLeftMargin -
                            dayStringWidths[dayIndex] - textGap,
                    (graphicGridHeight * aDayIndex) +
                            (dayStringHeight - textGap) +
                            graphicTopMargin);

            // Row 0 gets no separator because the final drawRect draws the top border.
            if (aDayIndex > 0) {
                int lineYLocation = (graphicGridHeight * aDayIndex);

                g.setColor(gridColor);
                // Draw a horizontal line across all of the hours of
                // the day
                g.drawLine(graphicLeftMargin,
                        lineYLocation + graphicTopMargin,
                        graphicLeftMargin + graphicLineWidth,
                        lineYLocation + graphicTopMargin);
            }

            // Check if a window should be drawn for this day
            if (model.getWindowDuration(dayIndex) > 0) {
                int width, x, y;

                // The start time as a fraction of the line, plus one pixel. A start of 21600 on a
                // 480-pixel line gives x 121.
                x = (int)
                        (graphicLineWidth *
                                model.getWindowStartTime(dayIndex) /
                                86400L + 1);
                // Set the color based on if this window is selected or not.
                boolean selected = isWindowSelected(dayIndex);

                // Duration scales the same way, so 10800 seconds on a 480-pixel line is 60 pixels.
                width =
                        (int)
                                (graphicLineWidth *
                                        model.getWindowDuration(dayIndex) /
                                        86400L);
                // Handle schedule windows that exceed midnight. If this is
                // the case we draw the schedule window in 2 parts (before &
                // after midnight) by just drawing the portion in the current
                // day, then setting deltaWidth to the part that will be drawn
                // in the next day. In each subsequent day, a fillRect is
                // performed using deltaWidth.
                int deltaWidth = (x + width - graphicLineWidth);

                // The part past the line's end is trimmed here and drawn on the following rows. A
                // start of 79200 gives x 441, and a 14400-second duration is 80 pixels, so
                // deltaWidth is 41, leaving 39 on this row.
                if (deltaWidth > 0) {
                    width = width - deltaWidth;
                } // if
                // Set the vertical location of this day's row
                y = 2 + (aDayIndex * graphicGridHeight);
                g.setColor(selected ?
                        selectedStartWindowColor :
                        defaultStartWindowColor);
                // y starts 2 pixels into the row and the height is graphicGridHeight - 4, leaving
                // a 2-pixel gap above and below each bar. Continuation rows keep this color.
                g.fillRect(graphicLeftMargin + x,
                        graphicTopMargin + y,
                        width,
                        graphicGridHeight - 4);
                int nextDay = aDayIndex;

                // Each pass draws at most one full line from the row's left edge and carries the
                // rest on. Rows wrap from 6 to 0, so a bar can run round the whole grid; nextDay
                // here is a row index, not a model day.
                while (deltaWidth > 0) {
                    width = deltaWidth;
                    nextDay = (nextDay + 1) % 7;
                    y = 2 + (nextDay * graphicGridHeight);
                    deltaWidth = (width - graphicLineWidth);
                    width = (deltaWidth <= 0) ?
                            width :
                            width - deltaWidth;
                    g.fillRect(graphicLeftMargin,
                            graphicTopMargin + y,
                            width,
                            graphicGridHeight - 4);
                } // while
            } // if window exists
        }

        // Draw the boundaries around the entire schedule window graphic
        g.setColor(foregroundColor);
        // Drawn last so the border sits over the bars and covers the skipped hour-24 line and the
        // row-0 separator.
        g.drawRect(graphicLeftMargin, graphicTopMargin,
                graphicLineWidth, graphicLineHeight);

        // Restores the caller's color on the shared Graphics.
        g.setColor(oldColor);
    }

//------------------------------------------------------------------------
//                       Window Selection Methods
//------------------------------------------------------------------------
// Change a selection in the selection model. This has to deal with
// ListSelectionModel, unlike the other selection methods in this class
// which deal with ListSelectionEvents and MouseEvents. The shiftDown
// Boolean is used for the "extending selection".
    private void changeSelection(int windowNumber,
            boolean commandDown,
            boolean shiftDown) {
        // Shift extends forward from the lead index, wrapping past 6 to 0; lead 5 with a click on
        // 1 selects 5, 6, 0 and 1.
        if (shiftDown) {
            // They'd like all window values between the Lead index
            // and the windowNumber included in the selection model.
            int startValue = selectionModel.getLeadSelectionIndex();

            // The adjusting flag brackets the batch of additions as one change.
            selectionModel.setValueIsAdjusting(true);

            for (int value = startValue;
                    value != windowNumber;
                    value = (value + 1) % 7) {
                selectionModel.addSelectionInterval(value, value);
            } // for

            selectionModel.addSelectionInterval(windowNumber, windowNumber);
            // The clicked window becomes the lead, so the next shift-click extends from it.
            selectionModel.setLeadSelectionIndex(windowNumber);
            selectionModel.setValueIsAdjusting(false);
        } else if (commandDown) {
            // Toggle the status of this window
            if (selectionModel.isSelectedIndex(windowNumber)) {
                selectionModel.removeSelectionInterval(windowNumber,
                        windowNumber);
            } else {
                selectionModel.addSelectionInterval(windowNumber, windowNumber);
            } // else
        } else {
            // Just set the selected window to be the one they clicked on
            selectionModel.setSelectionInterval(windowNumber, windowNumber);
        }
    }

// See if a window is selected
    boolean isWindowSelected(int windowNumber) {
        // Nothing is selected while selection is disabled and selectionModel is null.
        return (selectionModel != null &&
                selectionModel.isSelectedIndex(windowNumber));
    }

// Allow them to select a window, which means rendering it
// differently from the other windows
    void setWindowSelectionEnabled(boolean selectionEnabled) {
        windowSelectionEnabled = selectionEnabled;

        if (windowSelectionEnabled) {
            // The handler and model are created once, so enabling again keeps the current
            // selection.
            if (selectionHandler == null) {
                selectionHandler = new GraphicSelectionHandler(this);
                selectionModel = new DefaultListSelectionModel();
                selectionModel.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
                selectionModel.addListSelectionListener(selectionHandler);
                addMouseListener(selectionHandler);
            }
        } else if (selectionHandler != null) {
            // Get rid of the existing mouse and  selection listeners
            removeMouseListener(selectionHandler);
            // Disabling drops the model, so any selection is lost and a later enable starts empty.
            selectionModel.removeListSelectionListener(selectionHandler);
            selectionHandler = null;
            selectionModel = null;
        }
    }

// Allow other scheduling components to have access to which windows
// are selected in the graphic
    DefaultListSelectionModel getSelectionModel() {
        // Null while selection is disabled.
        return selectionModel;
    }


//------------------------------------------------------------------------
//                 ScheduleWindowModelListener methods
//------------------------------------------------------------------------

    public void scheduleWindowChanged(ScheduleWindowModelEvent e) {
        // Every event repaints, whatever its type.
        repaint();
    }


//------------------------------------------------------------------------
//                 private static nested class
//------------------------------------------------------------------------
    private GraphicSelectionHandler selectionHandler = null;

    /**
     * Static, so it reaches the graphic only through this explicit field; as a nested class it may
     * still call the graphic's private methods.
     */
    static class GraphicSelectionHandler
            extends MouseAdapter
            implements ListSelectionListener {

        private final ScheduleWindowGraphic graphic;

        GraphicSelectionHandler(ScheduleWindowGraphic graphic) {
            this.graphic = graphic;
        }

        public void mousePressed(MouseEvent e) {
            int x = graphic.getGraphicX(e);
            int y = graphic.getGraphicY(e);

            // Only windows are looked up, never empty days, so presses on empty space leave the
            // selection unchanged.
            int windowNumber = graphic.getWindowAtPoint(x, y);

            // Check if a window was pressed (don't select empty areas)
            if (windowNumber >= 0) {
                // Control is the toggle modifier passed as commandDown.
                graphic.changeSelection(windowNumber, e.isControlDown(),
                        e.isShiftDown());
            } // if windowNumber >= 0
        }


    //------------------------------------------------------------------------
    //                 ListSelectionListener methods
    //------------------------------------------------------------------------
        public void valueChanged(ListSelectionEvent e) {
            // Our model changed. Make sure the graphic changes to reflect this
            graphic.repaint();
        }
    }
}
