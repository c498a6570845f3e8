package vrts.nbu.admin.amtr2;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

import vrts.reporter.cell.DataCell;

/**
  * A default implementation for rendering of data cells.
  * This class utilizes the features of a <code>DataCell</code> and
  * it's <code>ToolTip</code> value to implement the cell rendering for
  * a <code>JTable</code>.
  */
public class DefaultDataCellRenderer extends JComponent implements TableCellRenderer
{
    /**
     * A single instance serves many cells, so each getTableCellRendererComponent call overwrites
     * this state. The Rectangle, Insets and Dimension are reused buffers, not per-cell values.
     */
    private Rectangle insetsRectangle               = new Rectangle();
    private Insets componentInsets                  = new Insets( 0, 0, 0, 0 );
    private Dimension componentSize                 = new Dimension();
    private int hAlignment                          = JLabel.LEFT;
    private Font font                               = null;
    private Color background                        = null, foreground = null;
    private boolean isSelected                      = false;
    private Color selectionBackground               = null, selectionForeground = null;
    private String text                             = "";
    /**
     * Holds the text split at newlines by calculateTextMetrics. paint draws exactly these entries.
     */
    private Vector lines                            = new Vector( 4 );
    private Color defaultForeground, defaultBackground, defaultSelectionForeground, defaultSelectionBackground;
    private Font defaultFont;
    /**
     * Width of the widest line and total height of all lines, both before insets.
     */
    private int textWidth, textHeight;      // only used during calculations
    private boolean underline;


    /**
     * This indicates the policy of underlining the Text if it is
     * clickable and when rendered against a specific background
     * color. This default is False; any subclass that intends to
     * add custom underline management should override this property
     */
    protected boolean underlineLinkPolicy=false;
    protected Icon icon = null;
    /**
     * Pixels between the icon and the first line's text.
     */
    private static final int iconSpacer = 2;
    private DataCell dataCell = null;

    /**
     * This is the constructor for <code>DefaultDataCellRenderer</code> which
     * is essentially a replacement for <code>DefaultTableCellRenderer</code>
     * that provides direct access to the font of the item being rendered.
     */
    public DefaultDataCellRenderer()
    {
        // _setFont skips metric calculation while the text is still empty. addNotify and each
        // render call compute the metrics later.
        _setFont( getDefaultFont() );
        // Adds 5 pixels of padding left and right. setBorder recalculates the preferred size, so
        // even empty text gets a preferred width of 10.
        setBorder(  BorderFactory.createEmptyBorder( 0, 5, 0, 5 ) );
    }

    /**
     * Establishes the font of the TableCell Renderer.  Caution should be observed
     * when using this method.  In the case where multiple TableCell Renderers share the
     * same TableColumn, using this method will affect every cell in the column.  Always
     * test for the Font's size and type before setting it.
     * @param   font    The font for the text of the rendered item.
     */
    public void setFont( Font font )
    {
        _setFont( font );
        calculateTextMetrics();
    }


    /**
     * Returns the text's font.  If the font is
     * not explicitly set the return value is the parent's font,
     * or the default table font if there is none.
     * @return  Font    The font of the text of the rendered item.
     */
    public Font getFont()
    {
        // Lookup order is the explicit font, then the parent's font, then the UIManager
        // Table.font.
        if ( font != null )
            return font;

        Font retVal = null;
        if ( getParent() != null )
            retVal = getParent().getFont();
        if ( retVal == null )
            retVal = getDefaultFont();

        return retVal;
    }


    /**
     * Used to set the font without the overhead of
     * calculating the changes that would come from such
     * an action.
     *
     * @param font The font to set.
     */
    protected void _setFont( Font font )
    {
        this.font = font;
    }


    /**
     * @return The text that would be rendered.
     */
    public String getText()
    {
        return text;
    }


    /**
     * @param text The text to be rendered.
     */
    public void setText( String text )
    {
        // This is a reference comparison. An equal string held in a different object still
        // triggers recalculation.
        if ( getText() == text )
            return;

        _setText( text );

        calculateTextMetrics();
    }


    /**
     * Used to set the text without the overhead of
     * calculating the changes that would come from such
     * an action.
     *
     * @param text The text to be rendered.
     */
    protected void _setText( String text )
    {
        this.text = text;
    }


    /**
     * @return The alignment of the rendering text.
     * @see     JLabel
     */
    public int getHorizontalAlignment()
    {
        return hAlignment;
    }


    /**
     * Sets the alignment of the rendering text.  By default,
     * left alignment is set.  You can use the static fields
     * in the JLabel class to set this alignment.
     *
     * @param   alignment   The new alignment.
     * @see     JLabel
     */
    public void setHorizontalAlignment( int alignment )
    {
        hAlignment = alignment;
    }


    /**
     * Sets the icon for this component.
     *
     * @param icon has to implement Icon Interface
     */
    public void setIcon( Icon icon )
    {
        _setIcon( icon );
        calculateTextMetrics();
    }


    /**
     * @return The icon that may be rendered.
     */
    public Icon getIcon()
    {
        return icon;
    }


    /**
     * Used to set the icon without the overhead of
     * calculating the changes that would come from such
     * an action.
     *
     * @param icon The icon to render.
     */
    protected void _setIcon( Icon icon )
    {
        this.icon = icon;
    }


    /**
     * Sets the default Table foreground color to use
     * for rendering when not explicitly provided
     * or supplied by the <code>JTable</code> object.
     *
     * @param   color   The default Table foreground color
     */
    public void setDefaultForeground( Color color )
    {
        defaultForeground = color;
    }


    /** 
     * @return  The default Table foreground color
     */
    public Color getDefaultForeground()
    {
        // The UIManager value is read once and kept. A later look-and-feel change is not picked up
        // unless the default is set again; the other default getters behave the same way.
        if ( defaultForeground == null )
            defaultForeground = ((Color)UIManager.get("Table.foreground"));
        return defaultForeground;
    }


    /**
     * Sets the default Table background color to use
     * for rendering when not explicitly provided
     * or supplied by the <code>JTable</code> object.
     *
     * @param   color   The default Table background color
     */
    public void setDefaultBackground( Color color )
    {
        defaultBackground = color;
    }


    /** 
     * @return  The default Table background color
     */
    public Color getDefaultBackground()
    {
        if ( defaultBackground == null )
            defaultBackground = ((Color)UIManager.get("Table.background"));
        return defaultBackground;
    }


    /**
     * Sets the default Table selection foreground color to use
     * for rendering when not explicitly provided
     * or supplied by the <code>JTable</code> object.
     *
     * @param   color   The default Table selection foreground color
     */
    public void setDefaultSelectionForeground( Color color )
    {
        defaultSelectionForeground = color;
    }


    /** 
     * @return  The default Table selection foreground color
     */
    public Color getDefaultSelectionForeground()
    {
        // Selection colours come from the List keys, not the Table ones.
        if ( defaultSelectionForeground == null )
            defaultSelectionForeground = ((Color)UIManager.get("List.selectionForeground"));
        return defaultSelectionForeground;
    }


    /**
     * Sets the default Table selection background color to use
     * for rendering when not explicitly provided
     * or supplied by the <code>JTable</code> object.
     *
     * @param   color   The default Table selection background color
     */
    public void setDefaultSelectionBackground( Color color )
    {
        defaultSelectionBackground = color;
    }


    /** 
     * @return  The default Table selection background color
     */
    public Color getDefaultSelectionBackground()
    {
        if ( defaultSelectionBackground == null )
            defaultSelectionBackground = ((Color)UIManager.get("List.selectionBackground"));
        return defaultSelectionBackground;
    }


    /** 
     * Returns the foreground color currently in use for selected
     * cells.  If the foreground color is not explicitly set the value is the jvm's
     * established default color.
     * @return  The currently in use foreground color.
     */
    public Color getSelectionForeground()
    {
        if ( selectionForeground != null )
            return selectionForeground;
        return getDefaultSelectionForeground();
    }


    /** 
     * Returns the background color currently in use for selected
     * cells.  If the background color is not explicitly set the value is the jvm's
     * established default color.
     * @return  The currently in use background color.
     */
    public Color getSelectionBackground()
    {
        if ( selectionBackground != null )
            return selectionBackground;
        return getDefaultSelectionBackground();
    }


    /**
     * Sets the default Table Font to use
     * for rendering when not explicitly provided
     * or supplied by the <code>JTable</code> object.
     *
     * @param   font   The default Table Font
     */
    public void setDefaultFont( Font font )
    {
        defaultFont = font;
    }


    /** 
     * @return  The default Table Font
     */
    public Font getDefaultFont()
    {
        if ( defaultFont == null )
            defaultFont = (Font)UIManager.get("Table.font");
        return defaultFont;
    }

    
    /**
     * Returns the background color currently in use.  If the background color is not
     * explicitly set the value is the parent's background color; if
     * the parent is null the jvm's established default color is used.
     * @return  The currently in use background color.
     */
    public Color getBackground()
    {
        // A null background falls back to the parent's colour, then to the UIManager default.
        // Rendering code sets null on purpose to get this fallback.
        if ( background != null )
            return background;
        if ( getParent() != null )
            return getParent().getBackground();

        return getDefaultBackground();
    }


    /** 
     * Set the background color to use.
     * If the background color is not explicitly set the value is the parent's
     * background color; if the parent is null the jvm's established default
     * color is used.
     */
    public void setBackground( Color color )
    {
        background = color;
    }

    
    /**
     * Returns the foreground color currently in use.  If the foreground color is not
     * explicitly set the value is the parent's foreground color; if
     * the parent is null the jvm's established default color is used.
     * @return  The currently in use foreground color.
     */
    public Color getForeground()
    {
        if ( foreground != null )
            return foreground;
        if ( getParent() != null )
            return getParent().getForeground();

        return getDefaultForeground();
    }


    /** 
     * Set the foreground color to use.
     * If the foreground color is not explicitly set the value is the parent's
     * foreground color; if the parent is null the jvm's established default
     * color is used.
     */
    public void setForeground( Color color )
    {
        foreground = color;
    }


    private void calculatePreferredSize()
    {
        Insets insets = getInsets();
        int w = textWidth + insets.left + insets.right;
        int h = textHeight + insets.top + insets.bottom;
        setPreferredSize( new Dimension( w, h ) );
    }


    private void calculateTextMetrics()
    {
        Icon icon = getIcon();

        // Cleared first so that lines from the previous cell never carry over.
        lines.setSize( 0 );
        textWidth = 0;
        FontMetrics fm = getFontMetrics( getFont() ); // auto caches FontMetrics
        String text = getText();


        // Splitting happens only when a newline appears after the first character, so text
        // starting with a newline is measured as one line. StringTokenizer drops empty lines, so
        // "a\n\nb" gives two lines.
        if ( text.indexOf( '\n' ) > 0 )
        {
            StringTokenizer lineizer = new StringTokenizer( getText(), "\n" );
            int i = 0;
            while ( lineizer.hasMoreElements() )
            {
                String line = lineizer.nextToken();
                int width = fm.stringWidth( line );
                if ( i == 0 && icon != null )
                {
                    width += ( icon.getIconWidth() + iconSpacer );
                }
                if ( width > textWidth )
                    textWidth = width;
                lines.addElement( line );
                i++;
            }
        }
        else
        {
            // Single-line text, including an empty string, still adds one entry, so the cell keeps
            // one line of height.
            textWidth = fm.stringWidth( text );
            lines.addElement( text );
        }

        // Three lines with a font height of 15 give 45. A 48-pixel-high icon raises this to 48.
        textHeight = lines.size() * fm.getHeight();
        if ( icon != null && textHeight < icon.getIconHeight() )
        {
            textHeight = icon.getIconHeight();
        }
        calculatePreferredSize();
        fm = null;
        icon = null;
    }


    /**
     * Overriden to calculate text metrics when first added to a parent.
     */
    public void addNotify()
    {
        super.addNotify();
        calculateTextMetrics();
    }


    /**
     * Implementation of the method defined by the
     * <code>TableCellRenderer</code> interface.
     * <p>
     * When the renderer is an instance of <code>vrts.reporter.cell.DataCell</code>, this
     * implementation calls the methods on the cell to obtain the values to
     * be used for rendering.  Otherwise, the default values are used.
     * </p>
     *
     * @param   table Table to use in the rendering
     * @param   value Cell value
     * @param   isSelected True if this cell is selected
     * @param   hasFocus Indicates if the cell has the current focus
     * @param   row Row of the cell to be rendered
     * @param   column Column of the cell to be rendered
     */
    public Component getTableCellRendererComponent(
        JTable table,
        Object value,
        boolean isSelected,
        boolean hasFocus,
        int row,
        int column )
    {
        // A null value is shown as the literal text #null#.
        _setText( ( value != null ) ? value.toString() : "#null#" );


        if ( value instanceof DataCell )
        {
            // Kept so that getToolTipText can return the tip of the cell rendered last.
            dataCell = (DataCell)value;
            if ( dataCell.getFont() != null )
                _setFont( dataCell.getFont() );
            else
                _setFont( null );

            setUnderlineText( false );

            // Selected cells ignore the DataCell's own colours and are always opaque, so the
            // selection colour gets filled.
            if ( isSelected )
            {
                setForeground( getSelectionForeground() );
                setBackground( getSelectionBackground() );

                isSelected = true;
                setOpaque( true );
            }
            else
            {
                isSelected = false;
                if ( dataCell.getForeground() != null )
                    setForeground( dataCell.getForeground() );
                else setForeground( null );

                // The cell is opaque only when it supplies a background. Otherwise nothing is
                // filled and whatever lies beneath shows through.
                if ( dataCell.getBackground() != null )
                {
                    setBackground( dataCell.getBackground() );
                    setOpaque( true );
                }
                else
                {
                    setBackground( null );
                    setOpaque( false );
                }
            }

            setHorizontalAlignment( dataCell.getHorizontalAlignment() );

            if ( dataCell.getIcon() != null )
            {
                 _setIcon( dataCell.getIcon() );
            }
            else
            {
                _setIcon( null );
            }
        }
        else
        {
            // Every property is reset so that nothing from the previous DataCell leaks into this
            // cell. Null colours make the getters fall back to defaults.
            dataCell = null;

            // set the colors to null so getXXXX will return
            // defaults
            setForeground( null );
            setBackground( null );

            setHorizontalAlignment( JLabel.LEFT );
            setUnderlineText( false );
            _setFont( null );
            _setIcon( null );
        }

        // Must run after the new text, font and icon are in place, since the preferred size
        // depends on all three.
        calculateTextMetrics();

        return this;
    }


    /**
     * Set the border for this component.
     * This overriden method recalculates the preferred size .
     *
     * @param border The bounding border for this component.
     */
    public void setBorder( Border border )
    {
        // Insets change with the border, so the preferred size is refreshed from the existing text
        // metrics.
        super.setBorder( border );
        calculatePreferredSize();
    }


     /**
      * Override of <code>JComponent.getToolTipText(MouseEvent)</code>.
      * Used to get the tool tip text for this data cell.
      * @param e     <code>MouseEvent</code>.
      * @return tool tip text.
      */
    public String getToolTipText( MouseEvent e )
    {
        String toolTipLine = null;

        // Non-DataCell values give null, so no tip is shown.
        if ( dataCell != null )
            toolTipLine = dataCell.getToolTipText();

        return toolTipLine;
    }


    /**
     * Indicate if the text should be underlined when painted.
     *
     * @param   underline   true if the text should be underlined
     */
    protected void setUnderlineText( boolean underline )
    {
        this.underline = underline;
    }


    /**
     * Return the setting of whether the text should be underlined when painted.
     *
     * @return  true if the text should be underlined
     */
    protected boolean getUnderlineText()
    {
        return underline;
    }


    /**
     * Returns the inset area.
     * Returning the inset area is an optimization to avoid multiple
     * object creation.
     *
     * @return  the inset area not including any insets.
     */
    protected Rectangle getInsetArea()
    {
        return getInsetArea( getSize( componentSize ) );
    }


    /**
     * Returns the inset area.
     * Returning the inset area is an optimization to avoid multiple
     * object creation.  If this object is selected, the entire
     * area is available.  Otherwise the area inside of the insets
     * of the receiver is returned.
     *
     * @param   dimension the parent dimension ( unselected cell processing
     * will size inset area based on this dimension )
     * @return  the inset area not including any insets.
     */
    protected Rectangle getInsetArea( Dimension dimension )
    {
        // The returned Rectangle is a shared buffer that the next call overwrites. Copy it if it
        // must be kept.
        if ( isSelected )
        {
            insetsRectangle.x       = 0;
            insetsRectangle.y       = 0;
            insetsRectangle.width   = dimension.width;
            insetsRectangle.height  = dimension.height;
        }
        else
        {
            Insets insets = getInsets( componentInsets );
            insetsRectangle.x       = insets.left;
            insetsRectangle.y       = insets.top;
            insetsRectangle.width   = dimension.width - insets.left - insets.right;
            insetsRectangle.height  = dimension.height - insets.top - insets.bottom;
        }

        return insetsRectangle;
    }


    /**
     * Override of <code>JComponent.paint(Graphics)</code>.
     * Method responsible for painting container.
     *
     * @param   g receiving graphics context.
     */
    public void paint( Graphics g )
    {
        // getSize fills the reused componentSize instead of allocating a new Dimension.
        Dimension size          = getSize( componentSize );

        /* insetArea defaults to this component size minus
         * the insets.  If selected, Rectangle is resized to
         * the size of this component.
         */
        Rectangle insetArea     = getInsetArea( size );
        Font font               = getFont();
        FontMetrics metrics     = getFontMetrics( font );

        // Declared outside the loop. It stays 0 when there are no lines, and the icon-only case
        // below uses that value.
        int x                   = 0;

        // baseline starts at ascent plus insets top.
        int baseline            = insetArea.y + metrics.getAscent();

        //Do I have an icon available?
        Icon curIcon            = getIcon();

        Border border           = getBorder();

        if ( isOpaque() )
        {
            g.setColor( getBackground() );
            g.fillRect( 0, 0, size.width, size.height );
        }

        if ( border != null )
            border.paintBorder( this, g, 0, 0, size.width, size.height );

        g.setColor( getForeground() );
        g.setFont( font );

        int iconWidth = 0;

        // draw the lines
        for ( int i = 0; i < lines.size(); i++ )
        {
            String line = ( String )lines.elementAt( i );

            int lineWidth = metrics.stringWidth( line );

            // Only the first line carries the icon. Its width plus the 2-pixel spacer shifts that
            // line's text to the right.
            if ( i == 0 && curIcon != null  )
            {
                iconWidth = curIcon.getIconWidth() + iconSpacer;
            }
            else
            {
                iconWidth = 0;
            }

            switch ( getHorizontalAlignment() )
            {
                // With inset width 100, line width 60 and a 16-pixel icon, RIGHT gives 100 - (18 +
                // 60) = 22 and CENTER gives 11. Any other alignment starts at 0.
                case JLabel.RIGHT   : x = ( insetArea.width - ( iconWidth + lineWidth ) );
                        break;
                case JLabel.CENTER  : x = ( ( insetArea.width - ( iconWidth + lineWidth  ) ) / 2 );
                        break;
                default             : x = 0 ;
            }

            // box the x start point into the border, if none, this will be 0.
            x += insetArea.x;

            //Draw the first line.
            if ( ( curIcon != null ) && ( i == 0 ) )
            {
                // The icon is drawn at y 0, the top of the component, not aligned to the text
                // baseline.
                curIcon.paintIcon( this, g, x, 0 );
                x += iconWidth;
            }

            g.drawString( line, x, baseline );


            if ( getUnderlineText() )
            {
                // the underline spans the text width, not the column width
                g.drawLine( x, baseline, x + textWidth, baseline );
            }

            // accounting for the size of the font, increment the baseline.
            baseline += metrics.getHeight();
        }

        //Special situation where we only have an icon to display, no text.
        if (lines.size() == 0)
        {
            if ( curIcon != null )
            {
                curIcon.paintIcon( this, g, x, 0 );
            }
        }

    }

}
