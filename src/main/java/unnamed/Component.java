package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;

public class Component implements EventSink
{
	
	public final Rect getBounds()
	{
		return this.bounds;
	}
	
	public final int getBoundsX()
	{
		return bounds.getX();
	}
	
	public final int getBoundsY()
	{
		return this.bounds.getY();
	}

	
	
	public final boolean isEnabled()
	{
		return this.enabled;
	}

	public final Object getProperty( String propName )
	{
		// Null until a property has been set.
		if ( this.properties == null )
			return null;
		else
			return this.properties.get( propName );
	}
	/**
	 * The table is created on first use; Hashtable rejects null keys and values with
	 * NullPointerException.
	 */
	public final void setProperty( String propName, Object value )
	{
		if ( this.properties == null )
			this.properties = new Hashtable();
		this.properties.put( propName, value );
	}

	public void setEnabled( boolean enabled )
	{
		this.enabled = enabled;
	}
	
	public final int getWidth()
	{
		return this.bounds.getSize().getWidth();
	}

	public final int getHeight()
	{
		return this.bounds.getSize().getHeight();
	}

	
	
	public final void setBoundsX( int x )
	{
		this.bounds.setX( x );
	}

	public final void setBoundsY( int y )
	{
		this.bounds.setY( y );
	}

	/**
	 * Writes into the cached preferred size, which the first call may create, and then pins it so
	 * later layout passes cannot overwrite it.
	 */
	public final void setSize( Dimension d )
	{
		getPreferredSize().setWidth( d.getWidth() );
		getPreferredSize().setHeight( d.getHeight() );
		this.sizeOverride = true;
	}

	public final Dimension getSize()
	{
		return getPreferredSize();
	}

	public final int getPreferredWidth()
	{
		return getPreferredSize().getWidth();
	}

	public final int getPreferredHeight()
	{
		return getPreferredSize().getHeight();
	}

	/**
	 * Sets the bounds size that getWidth() reads, not the preferred (content) size; scrolling
	 * treats preferred minus bounds size as the scroll range.
	 */
	public final void setWidth( int w )
	{
		this.bounds.getSize().setWidth( w );
	}

	public final void setHeight( int h )
	{
		this.bounds.getSize().setHeight( h );
	}

	public final void copySize( Dimension d )
	{
		Dimension size = this.bounds.getSize();
		size.setWidth( d.getWidth() );
		size.setHeight( d.getHeight() );
	}

	public final Element getParent()
	{
		return this.parent;
	}

	public final void addListener( EnterExitListener listener )
	{
		listeners.addListener( listener );
	}

	public final void paintParentAreas( Graphics g )
	{
		Rect parentClip = new Rect( this.getAbsoluteX(), this.getAbsoluteY(), this.getWidth(), this.getHeight() );
		paintTree( g, parent, this, parentClip );
	}

	/**
	 * Screen X of the scrolled content origin: own bounds X minus own scroll offset, plus the
	 * parent's value. Example: bounds X 10, scroll 30, parent 100 gives 80.
	 */
	public final int getAbsoluteX()
	{
		int x = this.bounds.getX();

		// Subtract the scroll offset
		x -= this.x;

		if ( this.parent != null )
			x += this.parent.getAbsoluteX();
		return x;
	}

	public final int getAbsoluteY()
	{
		int y = this.bounds.getY();

		// Subtract the scroll offset
		y -= this.y;

		if ( this.parent != null )
			y += this.parent.getAbsoluteY();
		return y;
	}

	public final void paint( Graphics g, boolean paintParents )
	{

		int oldClipX = g.getClipX();
		int oldClipY = g.getClipY();
		int oldClipWidth = g.getClipWidth();
		int oldClipHeight = g.getClipHeight();

		// Iteratively apply clip region of all parents up the hierarchy
		Element current = parent;
		int scrollX = 0;
		int scrollY = 0;
		if ( !fixed ) while ( current != null )
		{
			scrollX += ( (Component) current ).bounds.getX();
			scrollY += ( (Component) current ).bounds.getY();

			if ( current.isScrollableX() )
				scrollX -= ( (Component) current ).x;
			if ( current.isScrollableY() )
				scrollY -= ( (Component) current ).y;

			g.clipRect( current.getAbsoluteX() + ( (Component) current ).x, current.getAbsoluteY() + ( (Component) current ).y, current.getWidth(), current.getHeight() );
			if ( ( (Component) current ).fixed )
			{
				scrollX = ( (Component) current ).bounds.getX();
				scrollY = ( (Component) current ).bounds.getY();
				g.clipRect( ( (Component) current ).bounds.getX(), ( (Component) current ).bounds.getY(), current.getWidth(), current.getHeight() );
				break;
			}
			current = ( (Component) current ).parent;
		}

		// Apply clip region of this component
		g.clipRect( scrollX + this.bounds.getX(), scrollY + this.bounds.getY(), getWidth(), getHeight() );

		// Paint the parents' areas first if requested
		if ( paintParents )
			paintParentAreas( g );

		// Offset the origin by the accumulated parent position
		g.translate( scrollX, scrollY );
		paintInternal( g, true );
		g.translate( -scrollX, -scrollY );

		// The overlay is painted after the content so it lies on top; the caller's clip is
		// restored afterwards.
		Display host = getHost();
		if ( host != null )
		{
			Painter overlay = host.getOverlayPainter();
			if ( overlay != null )
			{
				overlay.paint( g, ( (Component) host ).bounds );
			}
		}
		
		g.setClip( oldClipX, oldClipY, oldClipWidth, oldClipHeight );
	}

	public void process( Graphics g )
	{
		// No implementation at Component level
	}

	public boolean isScrollableX()
	{
		return false;
	}

	public boolean isScrollableY()
	{
		return false;
	}

	/**
	 * The offset in the X axis of components that are scrollable. Contents are drawn
	 * at this offset.
	 *
	 * @return The X position, determined by a scroll operation and directional
	 * drag operation.
	 */
	public final int getX()
	{
		return this.x;
	}

	/**
	 * The offset in the Y axis of components that are scrollable. Contents are drawn
	 * at this offset.
	 *
	 * @return The Y position, determined by a scroll operation and directional
	 * drag operation.
	 */
	public final int getY()
	{
		return this.y;
	}

	public final int getHorizontalBarSize()
	{
		// Zero unless the axis scrolls and scroll bars are shown.
		return ( isScrollableX() && showScrollbar ) ? ScrollBarPainter.getTrackHeight() : 0;
	}

	public final int getVerticalBarSize()
	{
		return ( isScrollableY() && showScrollbar ) ? ScrollBarPainter.getTrackWidth() : 0;
	}

	public final boolean contains( int x, int y )
	{
		// Adds the scroll offset back, so the test is against the component's own on-screen box,
		// half-open on the right and bottom edges.
		int absX = getAbsoluteX() + this.x;
		int absY = getAbsoluteY() + this.y;
		return (
			x >= absX &&
			x < absX + getWidth() &&
			y >= absY &&
			y < absY + getHeight() );
	}

	public final boolean isInteractive()
	{
		return interactive && this.visible && enabled;
	}

	public void setInteractive( boolean interactive )
	{
		this.interactive = interactive;
		Display host = getHost();
		if ( host != null )
		{
			host.refreshInteractive();
		}
	}

	public final boolean isHighlightOnFocus()
	{
		return this.highlightOnFocus;
	}

	public final void clearHighlightOnFocus( boolean onFocus )
	{
		this.highlightOnFocus = false;
	}

	public final boolean isHovered()
	{
		return this.hovered;
	}

	public void setHovered( boolean hover )
	{
		this.hovered = hover;
	}

	public final boolean isFocused()
	{
		return this.highlighted;
	}

	public final void setFocused( boolean focus )
	{
		this.highlighted = focus;
	}

	/**
	 * Resolved through the parent chain; null while detached.
	 */
	public Display getHost()
	{
		Display host = null;

		if ( this.parent != null )
			host = parent.getHost();

		return host;
	}

	/**
	 * Clears the pending dirty rect, then notifies the parents.
	 */
	public void invalidate()
	{
		Rect dirty = this.getDirtyRect();
		if ( dirty != null )
		{
			this.setDirtyRect( null );
		}

		// Notify parents of this dirty component
		notifyDirty( this );
	}

	/**
	 * Only the dirty rect is changed here, never the bounds. It becomes the union of the existing
	 * dirty area and the given box. Example: dirty (10,10,20,20) plus (25,5,10,10) gives
	 * (10,5,25,25).
	 */
	public final void addDirtyArea( int x, int y, int width, int height )
	{
		Rect r;
		// Read and merge happen under the same lock that setDirtyRect() takes.
		synchronized ( this )
		{
			Rect dirty = this.getDirtyRect();
			if ( dirty == null )
			{
				r = new Rect( x, y, width, height );
			}
			else
			{
				// Expand the dirty area to include the new region
				r = new Rect( dirty );
				Dimension size = r.getSize();
				int x0 = Math.min( r.getX(), x );
				int y0 = Math.min( r.getY(), y );
				int x1 = Math.max( x + width, r.getX() + size.getWidth() );
				int y1 = Math.max( y + height, r.getY() + size.getHeight() );
				r.setX( x0 );
				r.setY( y0 );
				size.setWidth( x1 - x0 );
				size.setHeight( y1 - y0 );

				this.setDirtyRect( r );
			}
		}
		this.setDirtyRect( r );

		// Notify parents of this dirty component
		notifyDirty( this );
	}

	public void onScrollX( int key )
	{
		// No implementation at Component level
	}

	public void onScrollY( int key )
	{
		// No implementation at Component level
	}

	public void onKeyPress( int key )
	{
		// Forward directional game actions to the scroll handlers
		int action = KeyMap.getInstance().getGameAction( key );
		if
		(
			action == Canvas.DOWN ||
			action == Canvas.UP ||
			action == Canvas.LEFT ||
			action == Canvas.RIGHT
		)
		{
			// The raw key code, not the game action, is passed to both scroll handlers.
			onScrollX( key );
			onScrollY( key );
		}
	}

	public void onEnter()
	{
		// No implementation at Component level
	}

	public int getScrollDuration()
	{
		return this.scrollDuration;
	}

	private boolean draggable;

	public boolean isDraggable()
	{
		return this.draggable;
	}

	/**
	 * Registration follows the flag only when a host exists; otherwise onShow() registers a
	 * draggable component later.
	 */
	public void setDraggable( boolean draggable )
	{
		this.draggable = draggable;
		Display host = getHost();
		if ( host != null )
			if ( draggable )
				host.addEventSink( this );
			else
				host.removeEventSink( this );
	}

	private Interpolator scrollTween;
	private Interpolator momentumTween;
	private boolean touchActive;
	private int scrollStartY = -1;
	private int targetY = -1;
	
	private int lastPosition;
	private int prevPosition;
	// save events containing the sample start time and the position
	private long[] sampleTimes = new long[ 2 ];
	private int[] samplePositions = new int[ 2 ];
	private int sampleIndex = 0;

	public void onDrag( int x, int y )
	{
		// Scrolling in the Y axis, use Y offset for momentum instead
		if ( isScrollable() && isDraggable() )
		{
			int current;
			if ( isScrollableY() )
				current = y;
			else
				current = x;

			// First time being dragged, do momentum setup
			if ( !this.touchActive )
			{
				this.touchActive = true;

				prevPosition = current;
				lastPosition = current;

				// Clear any momentum in progress
				getHost().stopScrolling( this );
			}

			// collect samples based on change in event timestamp
			long timestamp = System.currentTimeMillis();
			// Two-slot ring: with length 2, (sampleIndex + 3) % 2 is the slot written last and
			// sampleIndex is the older one. A sample is stored only if its millisecond differs
			// from the last one, so once both slots are filled their times always differ.
			if ( timestamp != sampleTimes[ ( sampleIndex + sampleTimes.length + 1 ) % sampleTimes.length ] )
			{
				sampleTimes[ sampleIndex ] = System.currentTimeMillis();
				samplePositions[ sampleIndex ] = current;
				sampleIndex = ( ++sampleIndex % sampleTimes.length );
			}
			
			
			prevPosition = lastPosition;
			lastPosition = current;

			if ( !isScrollableY() )
			{

				// Move by the distance dragged since the last event
				int newPos = this.x + ( prevPosition - current );

				// If position would be in scrollable region, accept it
				if ( newPos >= 0 && newPos < ( getPreferredWidth() - getWidth() ) )
					setX( newPos );

				return;
			}

			// Move by the distance dragged since the last event
			int newPos = this.y + ( prevPosition - current );

			// If position would be in scrollable region, accept it
			if ( newPos >= 0 && newPos < ( getPreferredHeight() - getHeight() ) )
				setY( newPos );
		}
		else if ( !(this.parent instanceof Display) )
		{
			// Forward event to parent
			this.parent.onDrag( x, y );
		}
	}

	public void clearMomentum( int x, int y )
	{
		this.momentumTween = null;
	}

	public void onDragRelease( int x, int y )
	{
		// If the touch was active, determine if any momentum change should happen
		if ( this.touchActive )
		{
			long timestamp = System.currentTimeMillis();
			if ( !isScrollableY() )
				y = x;

			// finish sampling
			if ( timestamp != sampleTimes[ ( sampleIndex + sampleTimes.length + 1 ) % sampleTimes.length ] )
			{
				sampleTimes[ sampleIndex ] = System.currentTimeMillis();
				samplePositions[ sampleIndex ] = y;
				sampleIndex = ( ++sampleIndex % sampleTimes.length );
			}

			// Velocity between the two stored samples, in pixels per millisecond. Example: slot 0
			// holds t=100 at 50 and slot 1 holds t=116 at 40, with sampleIndex 0: (50 - 40) / (100
			// - 116) = -0.625, inverted to 0.625.
			float dMomentum =  ( (float) ( samplePositions[ sampleIndex ] - samplePositions[ ( sampleIndex + samplePositions.length + 1 ) % samplePositions.length ] ) ) /
							   ( ( sampleTimes[ sampleIndex ] - sampleTimes[ ( sampleIndex + sampleTimes.length + 1 ) % sampleTimes.length ] ) );

			// Invert momentum for correct motion
			dMomentum *= -1;

			if ( isScrollableY() )
				momentumTween = Interpolator.createAccelerated( this.y, dMomentum, 0.0004f );
			else
				momentumTween = Interpolator.createAccelerated( this.x, dMomentum, 0.0004f );

			// Start the motion
			momentumTween.start();
			this.touchActive = false;
		}
	}
	
	private boolean hovered = false;

	public ThemeStyle getSkin()
	{
		return this.skin;
	}

	/**
	 * Leaves the old skin before joining the new one. The callback is installed only when the new
	 * skin has no painter. A null skin fails at addComponent().
	 */
	public void setSkin( ThemeStyle skin )
	{
		if ( this.skin != null )
		{
			this.skin.removeComponent( this );
		}
		this.skin = skin;
		this.skin.addComponent( this );
		if ( this.skin.getPainter() == null )
			this.skin.setCallback( new Callback( this ) );

		setLayoutDirty( true );
		refreshHost();
	}

	public void notifyChanged()
	{
		// Notify the host of this being changed
		Display host = getHost();
		if ( host != null )
		{
			host.componentChanged( this );
		}
	}

	public String toString()
	{
		String className = getClass().getName();
		// lastIndexOf returns -1 for a class without a package, which keeps the whole name.
		className = className.substring( className.lastIndexOf( '.' ) + 1 );

		return className + "[" + describe() + "]";
	}

	public void applyStyle()
	{
		setStyle( getStyleName() );
	}
	
	private boolean sizeDirty = true;
	private boolean interactive = true;

	/**
	 * Also advances running tweens. It returns true on any frame where a scroll or momentum step
	 * was applied, whatever the image state.
	 */
	public boolean animate()
	{
		boolean ready = false;

		// Check whether the skin's image is ready
		Image image = getSkin().getImage();
		if ( image != null && image.isActive() )
		{
			if ( ( (EventSink)image ).animate() )
				ready = true;
		}

		// Check for interpolator readiness
		if
		(
			// If not done scrolling
			this.scrollTween != null &&
			// If a scroll position has been requested
			this.targetY != -1 &&
			// If the scroll position differs from current
			this.targetY != this.y
		)
		{
			// Get the next position
			this.y = this.scrollTween.getValue();

			if ( this.targetY == this.y )
			{
				// Target has been reached for this scrolling operation
				this.targetY = -1;
			}
			return true;
		}

		// A momentum step that would leave the scroll range is skipped, not clamped; the tween
		// itself keeps running.
		if ( momentumTween != null && !momentumTween.isFinished() )
		{
			int nextPos = momentumTween.getValue();

			// check bounds before accepting the next position
			if ( isScrollableY() )
			{
				if
				( 
					// Dont scroll outside of top of window
					nextPos >= 0 &&
					// Dont scroll outside of bottom of window
					nextPos <= getPreferredHeight() - getHeight()
				)
				{
					this.y = nextPos;
					return true;
				}
			}
			else
			{
				if
				( 
					// Dont scroll outside of left of window
					nextPos >= 0 &&
					// Dont scroll outside of right of window
					nextPos <= getPreferredWidth() - getWidth()
				)
				{
					this.x = nextPos;
					return true;
				}
			}
		}


		if ( ready && image instanceof Scrollable )
		{
			Rect rect = ( (Scrollable)image ).getUpdateArea();
			
			if ( rect != null )
			{
				rect.setX( this.getAbsoluteX() + rect.getX() );
				rect.setY( this.getAbsoluteY() + rect.getY() );
			}
			this.setDirtyRect( rect );
		}

		return ready;
	}

	protected Component()
	{
		// getStyleName() runs here, before a subclass's own field initialisers, so overrides
		// should not depend on those fields.
		this.skin = StyleManager.getInstance().getStyle( getStyleName() ) ;

		if ( this.skin != null )
		{
			this.skin.addComponent( this );
			this.skin.setCallback( new Callback( this ) );
		}

		this.scrollDuration = StyleManager.getInstance().getScrollBarPainter().getScrollDuration();
	}

	
	private Rect dirtyRect = null;
	

	public final void setParent( Element parent )
	{
		this.parent = parent;
	}

	protected void onAttach()
	{
		// Do nothing by default
	}

	protected boolean isPaintable()
	{
		return false;
	}

	/**
	 * Notify listeners of the focus being gained
	 */
	protected final void fireFocusGained()
	{
		focusGained( this );
	}

	/**
	 * Notify listeners of the focus being lost
	 */
	protected final void fireFocusLost()
	{
		focusLost( this );
	}

	/**
	 * Locked targets are skipped. Listeners hear first, then the host is asked to repaint if this
	 * component is paintable.
	 */
	protected final void focusGained( Component component )
	{
		// Ignore components that are locked
		if ( component.locked )
			return;

		listeners.fireMessage( (Bounds) component );
		onFocusGained();

		if ( isPaintable() )
		{
			Display host = getHost();
			if ( host != null )
			{
				// Notify display to flush screen updates
				host.requestRepaint();
			}
		}
	}

	protected final void focusLost( Component component )
	{
		// Ignore components that are locked
		if ( component.locked )
			return;

		// The host is prepared before the listeners are told, the reverse of focusGained().
		if ( isPaintable() )
		{
			Display host = getHost();
			if ( host != null )
			{
				// Notify display before the listeners are informed
				host.prepareRepaint();
			}
		}

		listeners.fireMessage( (Bounds) component );
		onFocusLost();
	}

	protected void onFocusGained()
	{
		// Do nothing by default
	}

	protected void onFocusLost()
	{
		// Do nothing by default
	}

	protected final void paintChildren( Graphics g )
	{
		paintInternal( g, true );
	}

	protected final void paintInternal( Graphics g, boolean paintParents )
	{
		// Don't paint if not enabled
		if ( !this.enabled )
			return;

		int oldClipX = g.getClipX();
		int oldClipY = g.getClipY();
		int oldClipWidth = g.getClipWidth();
		int oldClipHeight = g.getClipHeight();

		// Draw if the clip region intersects this component's bounds
		if ( !this.bounds.intersects(
			oldClipX, oldClipY, oldClipWidth, oldClipHeight ) )
		{
			return;
		}

		int positionX = this.bounds.getX();

		// Apply this component's clip region
		g.clipRect( positionX, this.bounds.getY(), getWidth(), getHeight() );

		// Paint the component background
		paintDecoration( g );

		if ( isScrollable() )
		{
			int scrollX = this.x;
			int scrollY = this.y;
			// Content is painted in scrolled coordinates. The translation is undone before the
			// scroll bars so the bars stay put.
			g.translate( -scrollX, -scrollY );

			// Paint the component content
			process( g );

			g.translate( scrollX, scrollY );

			if ( showScrollbar )
			{
				// Paint X scroll bar if supported
				if ( isScrollableX() )
				{
					// Thumb position and length are fractions of the content width. Example:
					// preferred width 400, width 100 and x 150 give a thumb at 37 px, 25 px long.
					float percentX = (float)this.x / (float)this.getPreferredWidth();
					float percentSizeX = (float) this.getWidth() / (float) this.getPreferredWidth();

					int ox = positionX;
					int oy = this.bounds.getY() + this.getHeight() - ScrollBarPainter.getTrackHeight();
					int width = this.getWidth();
					int height = ScrollBarPainter.getTrackHeight();

					// Fetch the scroll bar style for drawing
					ThemeStyle style = StyleManager.getInstance().getStyle( "Scroll" );

					// Paint bar
					g.setColor( style.getColor() );
					Painter bar = style.getPainter();
					if ( bar != null )
					{
						bar.paint( g, new Rect( ox, oy, width, height ) );
					}
					else
					{
						g.fillRect( ox, oy, width, height, style.getBackgroundColor() );
					}

					// Paint background
					g.setColor( style.getSecondaryColor() );
					g.fillRoundRect( ox + 1, oy, width - 2, height, 10, 10 );

					// Paint drag bar
					g.setColor( style.getColor() );
					g.fillRoundRect( ox + (int)( width * percentX ), oy, (int)( width * percentSizeX ), height, 10, 10 );
				}

				// Paint Y scroll bar if supported
				if ( isScrollableY() )
				{
					paintScrollBar( g );
				}
			}


		}
		else
		{
			// Paint the component content
			process( g );
		}

		//
		// Paint this component's border
		//

		if ( hasBorder() )
		{
			Border border = getBorder();
			if ( border != null )
			{
				// Use the highlight colour while focused
				if ( highlightOnFocus && highlighted )
					g.setColor( this.getSkin().getHighlightColor() );
				else g.setColor( this.getSkin().getColor() );

				border.paintOutline( g, this );
			}
		}



		//
		// Let the parents repaint the area over this component
		//

		if ( paintParents && this.parent != null )
		{
			Rect parentClip = new Rect( this.getAbsoluteX(), this.getAbsoluteY(), this.getWidth(), this.getHeight() );

			// Translation is reset to zero so each ancestor can be offset from its absolute
			// content origin, then put back after the loop.
			int currentX = g.getTranslateX();
			int currentY = g.getTranslateY();
			g.translate( -currentX, -currentY );

			Component child = this;
			Element current = parent;
			while ( current != null )
			{
				// Apply the offset to the relative position for canvas
				g.translate( current.getAbsoluteX() + ( (Component) current ).x, current.getAbsoluteY() + ( (Component) current ).y );

				current.paintRegion( g, child, parentClip, true );

				// Restore the old offset position
				g.translate( -current.getAbsoluteX() - ( (Component) current ).x, -current.getAbsoluteY() - ( (Component) current ).y );

				// Advance up the hierarchy
				child = current;
				current = ( (Component) current ).parent;
			}

			g.translate( currentX, currentY );

		}

		g.setClip( oldClipX, oldClipY, oldClipWidth, oldClipHeight );
	}



	protected void paintScrollBar( Graphics g )
	{
		float percentY = (float)y / (float)getPreferredHeight();
		float percentSizeY = (float) getHeight() / (float) getPreferredHeight();

		StyleManager.getInstance().getScrollBarPainter().drawScrollBar( g, this, percentY, percentSizeY );
	}

	protected void onShow()
	{
		if ( !this.initialized )
		{
			// Set initialized early to prevent circular calls
			this.initialized = true;

			// getHost() must be non-null here when the component is draggable.
			if ( isDraggable() )
				getHost().addEventSink( this );

			StyleManager.getInstance().getScrollBarPainter().layout( this );

			// Register with the host if the skin's image is active
			refreshHost();

			onShown();
		}
	}

	protected void onHide()
	{
		if ( this.initialized )
		{
			// Clearing initialized lets a later onShow() run the setup again.
			this.initialized = false;

			// Discard any pending dirty area
			setDirtyRect( null );
		}
	}

	public void handleCommand( String command )
	{
		// No implementation at Component level
	}

	protected void onShown()
	{}

	protected final boolean isShowing()
	{
		return this.initialized;
	}

	private void paintTree( Graphics g, Component element, Component child, Rect parentClip )
	{
		if ( element == null )
			return;

		// Paint the parent chain first when the style's background colour is set
		if ( element.getSkin().getBackgroundColor() != -1 )
		{
			paintTree( g, element.parent, element, parentClip );
		}

		int ox = element.getAbsoluteX() + element.x;
		int oy = element.getAbsoluteY() + element.y;
		g.translate( ox, oy );
		( (Element) element ).paintRegion( g, child, parentClip, false );
		Border border;
		if 
		( 
			element.hasBorder() && 
			( border = element.getBorder() ).isFilled()
		) 
		{
			// The three translations add up to -ox, -oy, so both branches leave the translation as
			// it was on entry.
			g.translate( -element.bounds.getX(), -element.bounds.getY() );
			border.paintBackground( g, element );
			border.paintOutline( g, element );
			g.translate( element.bounds.getX() - ox, element.bounds.getY() - oy );
		}
		else
		{
			Painter bg = element.getSkin().getPainter();
			if ( bg != null )
			{
				bg.paint( g, new Rect( 0, 0, element.getWidth(), element.getHeight() ) );
			}
			g.translate( -ox, -oy );
		}
	}

	/**
	 * The highlighted variant is used only while focused and only when the skin has a border.
	 */
	protected Border getBorder()
	{
		Border border = getSkin().getBorder();
		if ( highlighted )
		{
			// Use the highlighted variant of the border while focused
			if ( border != null )
				return border.getHighlighted();
		}
		return border;
	}

	private boolean hasBorder()
	{
		return getSkin().getBorder() != null;
	}

	/**
	 * A filled border paints the whole area and replaces the skin painter.
	 */
	protected void paintDecoration( Graphics g )
	{
		if ( hasBorder() )
		{
			Border border = getBorder();
			if ( border != null && border.isFilled() )
			{
				// The border paints the entire component area
				border.paintBackground( g, this );
				return;
			}
		}

		if ( getSkin().getPainter() != null )
		{
			Painter bg = getSkin().getPainter();
			bg.paint( g, new Rect( this.bounds.getX(), this.bounds.getY(), getWidth(), getHeight() ) );
		}
	}

	protected final boolean isScrollable()
	{
		return isScrollableX() || isScrollableY();
	}

	/**
	 * Ignored on an axis that does not scroll; otherwise the change is marked dirty through
	 * invalidate().
	 */
	protected final void setX( int x )
	{
		if ( isScrollableX() )
		{
			this.x = x;
			this.invalidate();
		}
	}

	protected final void setY( int y )
	{
		if ( isScrollableY() )
		{
			this.y = y;
			this.invalidate();
		}
	}

	/**
	 * @return The preferred size computed by the component; empty by default.
	 */
	protected Dimension createPreferredSize()
	{
		return new Dimension( 0, 0 );
	}

	/**
	 * Rebuilt lazily from createPreferredSize() when the layout is dirty or nothing is cached yet.
	 * Once setSize() has run, the stored size is kept and later layout changes never replace it.
	 */
	private Dimension getPreferredSize()
	{
		if ( !this.sizeOverride && ( this.sizeDirty || this.preferredSize == null ) )
		{
			this.sizeDirty = false;
			this.preferredSize = createPreferredSize();
		}
		return this.preferredSize;
	}

	protected final void setFixedSize( boolean fixedSize )
	{
		this.fixed = fixedSize;
	}

	/**
	 * Scrolls this component so the given rect becomes visible. X moves at once; Y is animated
	 * through scrollTween when draggable, otherwise set directly.
	 */
	protected final void scrollToVisible( Rect bounds, Component target )
	{
		if ( isScrollable() )
		{
			// Visible area without the padding
			int scrollY = this.y;
			int visibleWidth = this.getWidth() - this.getSkin().getPadding( 1 ) - this.getSkin().getPadding( 3 );
			int visibleHeight = this.getHeight() - this.getSkin().getPadding( 0 ) - this.getSkin().getPadding( 2 );
			Rect currentBounds = new Rect( this.x, this.y, visibleWidth, visibleHeight );

			int rectX = bounds.getX();
			int rectY = bounds.getY();

			// Determine new rect bounds to compensate for parents up the tree
			Component current = null;
			if ( target != null )
				current = target.parent;

			if ( current != this )
			{
				while ( current != this )
				{
					if ( current == null )
					{
						// Default to bounds if no base is found
						rectX = bounds.getX();
						rectY = bounds.getY();
						break;
					}

					rectX += current.bounds.getX();
					rectY += current.bounds.getY();
					current = current.parent;
				}

				// Don't move if the rect is already visible
				if ( currentBounds.containsRect( rectX, rectY, bounds.getSize().getWidth(), bounds.getSize().getHeight() ) )
					return;
			}

			else if ( currentBounds.contains( bounds ) )
				return;

			// The rect starts left of the visible area, snap to its left edge
			if ( this.x > rectX )
			{
				setX( rectX );
			}

			// The rect starts above the visible area, snap to its top edge
			if ( this.y > rectY )
			{
				scrollY = rectY;
			}

			// Calculate the right and bottom of the rect
			int rectRight = rectX + bounds.getSize().getWidth();
			int rectBottom = rectY + bounds.getSize().getHeight();

			// The rect ends right of the visible area
			if ( this.x + visibleWidth < rectRight )
			{
				// Scroll so that the rect's right edge is visible
				setX( this.x + ( rectRight - ( this.x + visibleWidth ) ) );
			}
			else if ( this.x > rectX )
			{
				// Snap to left of rect
				setX( rectX );
			}

			// The rect ends below the visible area
			if ( this.y + visibleHeight < rectBottom )
			{
				// Scroll so that the rect's bottom edge is visible
				scrollY = this.y + ( rectBottom - ( this.y + visibleHeight ) );
			}
			else if ( this.y > rectY )
			{
				// Snap to top of rect
				scrollY = rectY;
			}

			if ( isDraggable() )
			{
				this.scrollStartY = this.y;
				// targetY of -1 means no scroll target; animate() clears it once the tween reaches
				// it.
				this.targetY = scrollY;
				this.scrollTween =
					Interpolator.createLinear( this.scrollStartY, this.targetY, this.getScrollDuration() );
				this.scrollTween.start();
			}
			else
			{
				setY( scrollY );
			}
			this.invalidate();
		}
	}

	private Dimension preferredSize;

	/**
	 * Propagates upward only on a change to true, so the walk stops at the first ancestor that is
	 * already dirty.
	 */
	protected void setLayoutDirty( boolean newDirty )
	{
		// Set dirty if the component's layout has been invalidated
		if ( newDirty != this.sizeDirty )
		{
			this.sizeDirty = newDirty;

			// Propagate layout dirty flag upwards
			if ( newDirty && this.parent != null )
			{
				this.sizeDirty = newDirty;

				this.parent.setLayoutDirty( newDirty );
			}
		}
	}

	/**
	 * Walks up to the root without further action at this level. It stops if this component is
	 * locked or the node has no area.
	 */
	protected void notifyDirty( Component node )
	{
		// Ignore while locked and for components without an area
		if ( this.locked || node.getWidth() <= 0 || node.getHeight() <= 0 )
			return;

		/* Propagate dirty region up the tree to get the whole dirty region */
		if ( this.parent != null )
		{
			this.parent.notifyDirty( node );
		}
		else return;
	}
	
	private EventDispatcher listeners = new EventDispatcher();

	private boolean sizeOverride = false;
	private int scrollDuration;



	protected final void setStyle( String id )
	{
		// Apply onto the existing style if it allows it
		if ( this.skin.isMutable() )
		{
			this.skin.apply( StyleManager.getInstance().getStyle( id ) );
		}
		else
		{
			setSkin( StyleManager.getInstance().getStyle( id ) );
		}
		this.refreshHost();

		StyleManager.getInstance().getScrollBarPainter().layout( this );
	}


	/**
	 * While set, dirty notifications for this component are ignored. Default false.
	 */
	private boolean locked;

	/**
	 * A fixed component is painted without its parents' offsets. Default false.
	 */
	private boolean fixed;

	/**
	 * True while the component is focused; selects the highlighted border.
	 */
	private boolean highlighted = false;

	/**
	 * Allows the highlight colour to be used for the border while focused.
	 */
	private boolean highlightOnFocus = true;

	/**
	 * The position and size of this component.
	 */
	private Rect bounds = new Rect( 0, 0, new Size( 0, 0 ) );

	/**
	 * The containing component.
	 */
	private Element parent;

	/**
	 * The style sheet related to this component.
	 */
	private ThemeStyle skin;

	/**
	 * True if the component is visible.
	 */
	private boolean visible = true;

	/**
	 * True while the component is shown.
	 */
	private boolean initialized;

	/**
	 * False to skip painting this component.
	 */
	private boolean enabled = true;

	/**
	 * The optional properties of this component.
	 */
	private Hashtable properties;

	/**
	 * The scroll offset in the X axis.
	 */
	private int x;

	/**
	 * The scroll offset in the Y axis.
	 */
	private int y;

	/**
	 * True if scroll bars are painted in Component.paintInternal.
	 */
	private boolean showScrollbar = true;

	/**
	 * Reports whether a drag touch is in progress.
	 */
	protected final boolean isDragging()
	{
		return touchActive;
	}

	public void setLocked( boolean lock )
	{
		this.locked = lock;
	}

	/**
	 * Registers with the host only while the skin's image is active and the component is attached
	 * to a host.
	 */
	protected void refreshHost()
	{
		// Prevent events from registering when not active
		Image image = getSkin().getImage();
		Display host;
		if ( image != null && image.isActive() && ( host = getHost() ) != null )
		{
			// Register with the host
			host.addEventSink( this );
		}
	}

	/**
	 * Returns the lock flag set by setLocked().
	 */
	protected final boolean isLocked()
	{
		return this.locked;
	}

	/**
	 * Hide the scrollbars put into place by Component.paintInternal.
	 */
	public final void hideScrollbar( boolean hide )
	{
		this.showScrollbar = !hide;
	}

	public final void onPropertyChanged( String key )
	{
		// Mark the component's layout as outdated
		if
		(
			!this.sizeDirty &&
			key.equals( "font" ) ||
			key.equals( "margin" ) ||
			key.equals( "padding" )
		)
		{
			setLayoutDirty( true );
			if ( this.parent != null )
			{
				this.parent.relayout();
			}
		}

	}

	public final boolean isVisible()
	{
		return this.visible;
	}

	public void setVisible( boolean visible )
	{
		this.visible = visible;
	}

	protected String describe()
	{
		return "x=" + this.bounds.getX() +
			" y=" + this.bounds.getY() +
			" width=" + this.getWidth() +
			" height=" + this.getHeight();
	}

	protected String getStyleName()
	{
		return null;
	}

	/**
	 * Returns a rectangle for the repainted area of this component.
	 *
	 * @return The X, Y, width and height of a repaint event.
	 */
	public final Rect getDirtyRect()
	{
		return this.dirtyRect;
	}

	/**
	 * Sets the X, Y, width and height of a repaint event for the repainted area of this component.
	 *
	 * @param area Rect to store dirty bounds. Null to clear area.
	 */
	public final void setDirtyRect( Rect area )
	{
		synchronized( this )
		{
			this.dirtyRect = area;
		}
	}
}
