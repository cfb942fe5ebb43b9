/*
 * Draws every frame of the program: paint picks what to show from gameState, hands menu-style
 * screens to menuScreen and paymentScreen, and sends state 24 to paintState, which stacks the map,
 * entity layers, effects and HUD according to subState. Most state it reads (screen size, scroll
 * position, images, entity lists, timers) is declared outside this class and shared with the
 * update code. Each entity layer walks one of entityManager.lists from its head node through next.
 * Sheet cells go through drawImageClip, and bitmap text goes through drawSpriteText and
 * drawImageText. syncFromMidlet must run before the first paint, and some draw steps change game
 * state: drawPlayer clears needsReset, and drawSpecialTile clears the active flag on some mines
 * and traps.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Declares none of the drawing state it uses; every field except sprite comes from GameScreen2 or
 * above.
 */
public final class GameScreen extends GameScreen2 {

	/**
	 * Holds the Sprite built by the latest drawRotatedSprite call; each call replaces it.
	 */
	public Sprite sprite = null;

	//Constructors
	public GameScreen(Midlet gameMidlet){
		// Stores only the midlet, so menuScreen, controller and paymentScreen stay unset until
		// syncFromMidlet runs.
		midlet = gameMidlet;
	}
	
	public final void syncFromMidlet(){
		 // Copies the midlet's screen and controller references; paint uses menuScreen and
		 // paymentScreen directly, so this must run after the midlet has built them and before any
		 // paint.
		 menuScreen = midlet.menuScreen;
		 controller = midlet.controller;
		 paymentScreen = midlet.paymentScreen;
	}

	public final void paint(Graphics g){
		
		// First pass draws the screen body for gameState; several states share one menuScreen
		// routine, e.g. 8, 9, 12 and 14 to 17 all use drawPopup.
		switch (gameState) {
			case 1:
				// States 1, 3 and 4 share drawFrame and differ only in its last argument (0, 1,
				// 2).
				menuScreen.drawFrame(g,0,0);				
				break;
			case 2:
				menuScreen.drawMainMenu(g);				
				break;					
			case 3:
				menuScreen.drawFrame(g,0,1);				
				break;					
			case 4:
				menuScreen.drawFrame(g,0,2);				
				break;					
			case 5:
				menuScreen.drawMoreGames(g);				
				break;
			case 6:
				menuScreen.drawCredits(g);				
				break;
			case 7:
				menuScreen.drawHelp(g);				
				break;
				
			case 8:
				menuScreen.drawPopup(g);				
				break;
				
			case 9:
				menuScreen.drawPopup(g);				
				break;
				
				
			case 10:
				menuScreen.drawMainMenu(g);				
				break;
				
	
			case 11:
				menuScreen.drawMainMenu(g);				
				break;		
	
			case 12:
				menuScreen.drawPopup(g);				
				break;	

			case 13:
				menuScreen.drawInstructions(g);				
				break;	
			case 14:
				menuScreen.drawPopup(g);				
				break;	
			case 15:
				menuScreen.drawPopup(g);				
				break;

				
			case 16:
				menuScreen.drawPopup(g);				
				break;
				
			case 17:
				menuScreen.drawPopup(g);				
				break;	
				
			case 18:
				menuScreen.drawLeaderboard(g);				
				break;	
				
			case 19:
				menuScreen.drawLogs(g);				
				break;
				
		
			case  20:
				menuScreen.drawSettings(g);				
				break;	
	
			case 21:
				menuScreen.drawControls(g);				
				break;	
				
			case 22:
				menuScreen.drawAbout(g);				
				break;	
				
			case 23:
				paymentScreen.draw(g);				
				break;	
				
			case 24:
				// State 24 is the in-game view, drawn by paintState according to subState.
				paintState(g);				
				break;		
				
			case 25:
				menuScreen.drawMaterialsInfo(g);	
				break;
				
			case 26:
				menuScreen.drawNeutralsInfo(g);	
				break;
				
			case 27:
				// The frame goes down first so the briefing is drawn over it.
				menuScreen.drawFrame(g,0,0);
				menuScreen.drawBriefing(g);	
				break;

			// Any other state, including 0, draws no body here.
			default:
				break;
		
		
		}
		
		// Second pass decides whether soft-key labels go on top of what the first pass drew;
		// states 0, 1, 2, 3, 4, 5, 6 and any unlisted value get none.
		switch(gameState) {
		case 0:
			return;
			
		case 1:
			return;
			
		case 2:
			return;	
			
	    case 3:
			return;	 			
		
		case 5:
			return;	
			
		case 6:
			return;	
			
		case 24:
			// Together these tests pass only when subState is 3, 9, 100 or 11; every other in-game
			// subState skips the labels.
			if (subState != 3) {
				if (subState != 9) {
					if (subState != 100) {
						if (subState != 11) {
							return;
						}
					}
				}
			}
			drawOverlays(g);
			return;	
			
		case 7: case 8: case 9: case 10: case 11: case 12: case 13: case 14: case 15: case 16: case 17:
		case 18: case 19: case 20: case 21: case 22: case 23: case 25: case 26: case 27:
			drawOverlays(g);
			return;
		
		default:
			return;	
		}  	
		
	}
	
	private void drawOverlays(Graphics g) {
		// Restores a full-screen clip so that a clip left by the screen drawn before cannot cut
		// off the labels.
		g.setClip(0, 0, screenWidth, screenHeight);
	    // A text id of 0 means the key has no label.
	    if(leftSoftKeyText != 0) {
	    	// Anchor 36 is BOTTOM|LEFT, so the label starts 4 px from the left edge with its
	    	// bottom on the screen's bottom edge.
	    	drawSpriteText(leftSoftKeyText, 4, screenHeight, 36, fontImages, 0, 0, g);
	    }
	   
	    if(rightSoftKeyText != 0) {
	    	// Anchor 40 is BOTTOM|RIGHT, so the label ends 4 px from the right edge.
	    	drawSpriteText(rightSoftKeyText, screenWidth-4, screenHeight, 40, fontImages, 0, 0, g);
	    }
    }
	
	public final void paintState(Graphics g) {
		try 
		{
			// Only case 9 uses valueX, to line up its value column.
			int valueX = 0;
			switch (subState)
			{
				// Substates 1 and 2 draw the same timer screen.
				case 1:
					drawTimer(g);
					break;
					
				case 2:
					drawTimer(g);
					break;
					
				case 3:
					drawIntro(g);
					break;

				case 5:
					// Layers are painted back to front, so each call covers the ones before it;
					// the map comes first and the HUD last.
					drawMap(g);
	                drawPickups(g);
	                drawPlayer(g);
	                drawMarkers(g);
	                drawAltMarkers(g);
	                drawWalls(g);
	                drawDoors(g);
	                drawExits(g);
	                drawBonuses(g);
	                drawPowerups(g);
	                drawBosses(g);
	                drawShields(g);
	                drawBullets(g);
	                // Keys are drawn only when levelIndex is 2.
	                if(levelIndex == 2) {
	                	 drawKeys(g);
	                }
	                drawEffects(g);
	                drawHud(g);
	                break;
					
				case 6:
					drawMap(g);
	                drawUnits(g);
	                drawPickups(g);
	                drawPlayer(g);
	                drawBullets(g);
	                drawEffects(g);
	                drawHud(g);
	                break;
					
				case 7:
					drawMap(g);
	                drawUnits(g);
	                drawPlayer(g);
	                drawBullets(g);
					break;
					
				case 8:
					drawScanlines(g);
					break;
					
				case 9:
					 // Draws five label/value rows 14 px apart, all TOP|LEFT (anchor 20), with the
					 // values in a column after the labels.
					 fillBackground(g, 0);
			         drawSpriteText(60, 20 +  rightPanelX, panelLowerY,  20, fontImages, 0, 0, g);
			         // Fixes the value column at the length of text 62 times 5, the type-0 glyph
			         // width, so all five values start at the same x.
			         valueX =  font0Texts[62].length * 5;
			         drawImageText(new StringBuffer().append(": ").append(levelIndex).toString(), valueX +  20 +  rightPanelX, panelLowerY,  20, fontImages, 0, 0, g);
			         
			         drawSpriteText(61, 20 + rightPanelX, panelLowerY + 14,  20, fontImages, 0, 0, g);
			         drawImageText(new StringBuffer().append(": ").append(score).toString(), valueX +  20 +  rightPanelX, panelLowerY + 14,  20, fontImages, 0, 0, g);
			         
			         drawSpriteText(62, 20 +  rightPanelX, panelLowerY + 28,  20, fontImages, 0, 0, g);
			         // Ammo is shown times 100; e.g. ammo 7 prints ": 700".
			         drawImageText(new StringBuffer().append(": ").append(ammo * 100).toString(), valueX +  20 +  rightPanelX, panelLowerY + 28,  20, fontImages, 0, 0, g);
			         
			         drawSpriteText(63, 20 +  rightPanelX, panelLowerY + 42,  20, fontImages, 0, 0, g);
			         // Lives beyond the current one are worth 1000 each; e.g. livesLeft 3 gives
			         // (3-1)*10*100 = 2000.
			         drawImageText(new StringBuffer().append(": ").append((livesLeft - 1) * 10 * 100).toString(), valueX +  20 +  rightPanelX, panelLowerY + 42,  20, fontImages, 0, 0, g);
			         
			         drawSpriteText(64, 20 +  rightPanelX, panelLowerY + 56,  20, fontImages, 0, 0, g);
			         drawImageText(new StringBuffer().append(": ").append(totalScore).toString(), valueX +  20 +  rightPanelX, panelLowerY + 56,  20, fontImages, 0, 0, g);
					break;

				case 10:
					// Because subState is 10 here rather than 5, drawMap takes the drawTile path
					// for every tile, including ids below 71.
					drawMap(g);
					drawHighlight(g);
			        // Redraws the entity layers of the subState that came before: the subState-5
			        // set, or otherwise the units.
			        if(lastSubState == 5) {
			          	drawMarkers(g);
			          	drawAltMarkers(g);
			          	drawWalls(g);
			          	drawDoors(g);
			          	drawExits(g);
			          	drawBonuses(g);
			            drawPowerups(g);
			            drawBosses(g);
			            drawShields(g);
			           
			            if(levelIndex == 2) {
			               	drawKeys(g);
			            }
			        }
			     	else
			     	{
			     		drawUnits(g);
			     		
			     	}
			        drawBullets(g);
					break;
					
				case 11:
					fillBackground(g, 0);
		            // The band block starts at half of centerY.
		            drawGradient(g, 0, centerY >> 1);
		            drawBanner(g);
					break;
					
				case 100:
					fillBackground(g, 0);
					// Anchor 3 is HCENTER|VCENTER, so text 66 is centred on (centerX, centerY).
					drawSpriteText(66, centerX, centerY, 3, fontImages, 0, 0, g);
					break;
					
				default:
					break;
			}
			return;
		}
		catch (Exception exception)
		{
			// An exception in any subState is logged with that subState and a stack trace, and it
			// does not escape paint; whatever was already drawn this frame stays.
			System.out.println(new StringBuffer().append("Exception in Game State : ").append(subState).toString());
			exception.printStackTrace();
		}
		return;
	}
	
	private void drawTimer(Graphics g)
	{
		fillBackground(g, 0);
		int ang_1 = 0;
		int ang_2 = 0;
		int ang =0;
		// Turns loadProgress into degrees on a scale where 52 is a full turn, using integer
		// division, then snaps down to a multiple of 45; e.g. loadProgress 20 gives 7200/52 = 138,
		// then 138/45 = 3, then 135.
		ang =  menuScreen.loadProgress * 360/52;
		ang_1 = ang/45;
		ang_2 = ang_1*45;
		// At loadProgress 52 the sweep is exactly 360; from about 59 upward it would reach 405, so
		// it is capped at a full circle.
		if(ang_2>360)
		{
			ang_2=360;
		}
		
		// The arc box is dia+10 wide, which is the full timer image width, centred on (centerX,
		// centerY).
		int dia = timerImages[3].getWidth()-10;
		g.setColor(0x600000);	
		g.setFont(smallBoldFont);
		// Uses the device font and colour set just above; anchor 17 (TOP|HCENTER) puts the text 10
		// px below the arc.
		drawStringById(42, centerX, centerY+(dia>>1)+10, 17, g);
		g.setColor(0x600000);
		// MIDP measures angles counter-clockwise, so starting at 90 with a negative sweep fills
		// clockwise from 12 o'clock.
		g.fillArc(centerX-(dia>>1)-5, centerY-(dia>>1)-5, dia+10, dia+10, 90, -ang_2);
		// The image is centred vertically by moving its top up half its height, and anchor 17
		// centres it horizontally, so it sits over the arc.
		g.drawImage(timerImages[3], centerX, centerY-(timerImages[3].getHeight()>>1), 17);
		
		
		
	}
	
	private void drawIntro(Graphics g)
	{
		// i is declared outside the loop because its final value, textLines.length, places the
		// image and portrait below the last line.
		int i = 0;
		fillBackground(g, 0);
		if(ingameImages[32]!=null)
		{
			g.drawImage(ingameImages[32], centerX, 20, 17);
		}
		for(i=0; i<textLines.length; i++)
		{
			// Lines are 9 px apart from y 50, centred on centerX, in font type 2 from
			// splashImages.
			drawImageText(textLines[i], centerX, 50+i*9, 17, splashImages, 0, 2, g);
		}
		if(ingameImages[33]!=null)
		{
			// 50+(i-1)*9 is the y of the last text line; with no lines it becomes 41.
			g.drawImage(ingameImages[33], centerX, 50+((i-1))*9, 17);
		}
		if(ingameImages[34]!=null)
		{
			int buttonNo = 0;
			// Each level has two rows in introPortraits; the odd row is used when not retrying.
			int currMap = 2*levelIndex;
			if(!isRetry)
			{
				currMap = currMap+1;
			}
			
			// A value in introPortraits picks a 33 x 43 cell in a sheet of 5 columns; e.g. 7 gives
			// column 2, row 1, source (66, 43).
			drawImageClip(g, centerX-104+4, 25, ingameImages[34], ParseTables.introPortraits[currMap][textIndex]%5*33, ParseTables.introPortraits[currMap][textIndex]/5*43, 33, 43);
			// Puts the second portrait against the right side (x = centerX+67) and 5 px below the
			// top of the last text line, since 53-5-43 = 5.
			drawImageClip(g, centerX+104-4-33, 50+((i-1))*9+53-5-43, ingameImages[34], ParseTables.introPortraits[currMap][textIndex+1]%5*33, ParseTables.introPortraits[currMap][textIndex+1]/5*43, 33, 43);
		}
	}
	
	private void drawMap(Graphics g) 
	{
		// Rows run from scrollRow through scrollRow+visibleRows, one more than visibleRows,
		// because verticalOffset shifts the grid and can expose an extra row.
		for(int i1 = scrollRow; i1 < scrollRow+visibleRows+1; i1++) 
		{
	        for(int j1 = 0; j1 < visibleCols; j1++) 
	        {
	          	// Only subState 5 splits tiles into the floor-plus-overlay path; every other
	          	// subState uses drawTile for every tile.
	          	if(subState == 5 )
	          	{
	           		// In state 5, ids below 71 are drawn as a floor under an overlay from the
	           		// other sheet; ids from 71 up come from tileSheet alone.
	           		if(mapTiles[i1][j1] < 71) 
	           		{
	            		drawFloorTile(g, i1, j1);
	          		}
	           		else 
	           		{
	           			drawTile(g, i1, j1);
	          		}
	         	}
	          	else 
	          	{
	            	drawTile(g, i1, j1);
	          	}
	        }
	    }
	}

	private void drawTile(Graphics g, int i, int j) 
	{
		// Tile ids start at 71 in tileSheet, and a sheet row holds mapCols cells of 30 px; e.g.
		// with mapCols 8, id 80 becomes 9, which is column 1, row 1, source (30, 30). Screen y is
		// (row-scrollRow)*30+verticalOffset.
		drawImageClip(g, j*30, ((i - scrollRow)*30)+verticalOffset, ingameImages[tileSheet], (mapTiles[i][j]-71)%mapCols*30, (mapTiles[i][j]-71)/mapCols*30, 30, 30);
	}
	
	private void drawFloorTile(Graphics g, int i, int j) 
	{
		// The floor under an overlay is cell (0,0) of tileSheet, except on level 3, which uses the
		// third cell at (60,0).
		if(levelIndex != 3)
		{
			drawImageClip(g, j*30, ((i - scrollRow)*30)+verticalOffset, ingameImages[tileSheet], 0, 0, 30, 30);
		}
		else
		{
			drawImageClip(g, j*30, ((i - scrollRow)*30)+verticalOffset, ingameImages[tileSheet], 60, 0, 30, 30);
		}
		// The overlay uses the id itself, without the 71 offset, as a cell index in overlaySheet.
		drawImageClip(g, j*30, ((i - scrollRow)*30)+verticalOffset, ingameImages[overlaySheet], mapTiles[i][j]%mapCols*30, mapTiles[i][j]/mapCols*30, 30, 30);
		// Damage, mine and trap overlays go on last, so they cover both floor and overlay.
		drawSpecialTile(g, i, j);
	}
	
	// Draws the overlays of special tiles, depending on their hit counts and on active mines and traps
	private void drawSpecialTile(Graphics g, int i, int j) 
	{
		int k2 = 0;
		// The labelled if lets a failed mine or trap search leave the whole chain with break
		// specialTile; the hit-table loops below still run for the tile.
		specialTile:
		if(mapTiles[i][j] == ParseTables.specialTiles[0][0]) 
		{
			// ParseTables.specialTiles pairs the tile ids in row 0 with replacement overlay ids in
			// row 1; for the first three kinds the replacement shows once tileHits is above 2.
			if(tileHits[i][j] > 2) 
			{
				drawImageClip(g, j*30, ((i - scrollRow)*30)+verticalOffset, ingameImages[overlaySheet], ParseTables.specialTiles[1][0]%mapCols*30, ParseTables.specialTiles[1][0]/mapCols*30, 30, 30);
			}
			else if(j*30 < centerX) 
			{
				// Tiles that start left of centerX get the unmirrored cell hitOffsetDir-1 of sheet
				// 11; when hitOffsetDir is 0 nothing extra is drawn.
				if(hitOffsetDir != 0) 
				{
					drawImageClip(g, j*30, ((i - scrollRow)*30)+verticalOffset, ingameImages[11], (hitOffsetDir-1)*30, 0, 30, 30);
				}
			}
			else 
			{
				// Tiles right of centerX get a floor and then a mirrored frame; a tile starting
				// exactly at centerX matches neither branch and gets nothing here.
				if(j*30 > centerX) 
				{
					if(levelIndex != 3)
					{
						drawImageClip(g, j*30, ((i - scrollRow)*30)+verticalOffset, ingameImages[tileSheet], 0, 0, 30, 30);
					}
					else
					{
						int floorCell = 2;
						// On level 3 the floor cell depends on how far the view has scrolled,
						// measured in screen heights: cell 0 between 10 and 15 or between 28 and
						// 39, otherwise cell 2. For example, with screenHeight 200 and a sum of
						// 2500 (12.5 screens), cell 0 is used.
						if((maxScroll+scrollOffset >= 10*screenHeight && maxScroll+scrollOffset <= 15*screenHeight) || (maxScroll+scrollOffset >= 28*screenHeight && maxScroll+scrollOffset <= 39*screenHeight))
						{
							floorCell = 0;
						}
						drawImageClip(g, j*30, ((i - scrollRow)*30)+verticalOffset, ingameImages[tileSheet], floorCell*30, 0, 30, 30);
					}
					if(hitOffsetDir != 0)
					{
						// Sprite.TRANS_MIRROR flips the frame horizontally
						// for tiles right of the screen centre.
						drawRotatedSprite(g, j*30, ((i - scrollRow)*30)+verticalOffset, ingameImages[11], (hitOffsetDir-1)*30, 0, 30, 30, 60, 30, hitOffsetDir-1, Sprite.TRANS_MIRROR);
					} 
					else 
					{
						// Passes the tile's column in the sheet as num with a sheet width of 240,
						// so the mirrored cell lands on the tile.
						drawRotatedSprite(g, j*30, ((i - scrollRow)*30)+verticalOffset, ingameImages[overlaySheet], mapTiles[i][j]%mapCols*30, mapTiles[i][j]/mapCols*30, 30, 30, 240, 270, mapTiles[i][j]%mapCols, Sprite.TRANS_MIRROR);
					}
				}
			}
		} 
		else if(mapTiles[i][j] == ParseTables.specialTiles[0][1]) 
		{
			if(tileHits[i][j] > 2) 
			{
				drawImageClip(g, j*30, ((i - scrollRow)*30)+verticalOffset, ingameImages[overlaySheet], ParseTables.specialTiles[1][1]%mapCols*30, ParseTables.specialTiles[1][1]/mapCols*30, 30, 30);
			}
		} 
		else if(mapTiles[i][j] == ParseTables.specialTiles[0][2]) 
		{
			if(tileHits[i][j] > 2) 
			{
				drawImageClip(g, j*30, ((i - scrollRow)*30)+verticalOffset, ingameImages[overlaySheet], ParseTables.specialTiles[1][2]%mapCols*30, ParseTables.specialTiles[1][2]/mapCols*30, 30, 30);
			}
		} 
		else if(mapTiles[i][j] == ParseTables.specialTiles[0][6]) 
		{
			if(tileHits[i][j] > 3) 
			{
				drawImageClip(g, j*30, ((i - scrollRow)*30)+verticalOffset, ingameImages[overlaySheet], ParseTables.specialTiles[1][6]%mapCols*30, ParseTables.specialTiles[1][6]/mapCols*30, 30, 30);
			}
		} 
		else if(mapTiles[i][j] == ParseTables.specialTiles[0][5]) 
		{
			if(tileHits[i][j] > 3) 
			{
				drawImageClip(g, j*30, ((i - scrollRow)*30)+verticalOffset, ingameImages[overlaySheet], ParseTables.specialTiles[1][5]%mapCols*30, ParseTables.specialTiles[1][5]/mapCols*30, 30, 30);
			}
		} 
		else if(mapTiles[i][j] == ParseTables.specialTiles[0][3])
		{
			// While the tile has 3 hits or fewer, the first active mine decides whether the mine
			// overlay is drawn; otherwise the replacement overlay is drawn.
			if(tileHits[i][j] <= 3) 
			{
				// lists[4] starts with a head node that is not itself a mine; the loop moves to
				// the first Mine whose active flag is set, and if there is none it leaves the
				// chain with nothing drawn.
				Node node = entityManager.lists[4];
				do 
				{
					if(node.next == null) 
					{
						break specialTile;
					}
					node = node.next;
				}
				while(!((Mine)node).active);
				// This branch leaves the mine it found active.
				drawImageClip(g, j*30, ((i - scrollRow)*30)+verticalOffset, ingameImages[12], 0, 0, 30, 30);
			}
			else
			{
				drawImageClip(g, j*30, ((i - scrollRow)*30)+verticalOffset, ingameImages[overlaySheet], ParseTables.specialTiles[1][3]%mapCols*30, ParseTables.specialTiles[1][3]/mapCols*30, 30, 30);
			}
		}
		else if(mapTiles[i][j] == ParseTables.specialTiles[0][4])
		{
			// Reads the hit count of the tile above, so it needs i >= 1.
			if(tileHits[i-1][j] <= 3)
			{
				Node node = entityManager.lists[4];
				Mine mine;
				do
				{
					if(node.next == null)
					{
						break specialTile;
					}
					node = node.next;
					mine = (Mine)node;
				}
				while(!mine.active);
				drawImageClip(g, j*30, ((i - scrollRow)*30)+verticalOffset, ingameImages[12], 30, 0, 30, 30);
				// Clears the mine it found, so the next tile of this kind in the same paint finds
				// the next active mine.
				mine.active = false;
			}
			else
			{
				drawImageClip(g, j*30, ((i - scrollRow)*30)+verticalOffset, ingameImages[overlaySheet], ParseTables.specialTiles[1][4]%mapCols*30, ParseTables.specialTiles[1][4]/mapCols*30, 30, 30);
			}
		}
		else if(mapTiles[i][j] == ParseTables.specialTiles[0][7]) 
		{
			if(tileHits[i][j] <= 3) 
			{
				// lists[9] holds Trap nodes after its head node, searched the same way as the
				// mines.
				Node node = entityManager.lists[9];
				Trap trap;
				do 
				{
					if(node.next == null) 
					{
						break specialTile;
					}
					node = node.next;
					trap = (Trap)node;
				}
				while(!trap.active);
				drawImageClip(g, j*30, ((i - scrollRow)*30)+verticalOffset, ingameImages[22], 0, 0, 30, 30);
				
				// Clears the trap it found, so each trap serves one tile per search.
				trap.active = false;
			}
			else
			{
				drawImageClip(g, j*30, ((i - scrollRow)*30)+verticalOffset, ingameImages[overlaySheet], ParseTables.specialTiles[1][7]%mapCols*30, ParseTables.specialTiles[1][7]/mapCols*30, 30, 30);
			}
		}
		else if(mapTiles[i][j] == ParseTables.specialTiles[0][8]) 
		{
			if(tileHits[i][j] <= 3) 
			{
				Node node = entityManager.lists[9];
				Trap trap;
				do 
				{
					if(node.next == null) 
					{
						break specialTile;
					}
					node = node.next;
					trap = (Trap)node;
				}
				while(!trap.active);
				
				drawImageClip(g, j*30, ((i - scrollRow)*30)+verticalOffset, ingameImages[22], 30, 0, 30, 30);
				
				trap.active = false;
			}
			else
			{
				drawImageClip(g, j*30, ((i - scrollRow)*30)+verticalOffset, ingameImages[overlaySheet], ParseTables.specialTiles[1][8]%mapCols*30, ParseTables.specialTiles[1][8]/mapCols*30, 30, 30);
			}
		}
		else if(mapTiles[i][j] == ParseTables.specialTiles[0][9]) 
		{
			// Reads the hit count of the tile to the left, so it needs j >= 1; the overlay shows
			// after more than 3 hits on that neighbour.
			if(tileHits[i][j-1] > 3) 
			{
				drawImageClip(g, j*30, ((i - scrollRow)*30)+verticalOffset, ingameImages[overlaySheet], ParseTables.specialTiles[1][9]%mapCols*30, ParseTables.specialTiles[1][9]/mapCols*30, 30, 30);
			}
		} 
		else if(mapTiles[i][j] == ParseTables.specialTiles[0][10]) 
		{
			if(tileHits[i][j] <= 3) 
			{
				Node node = entityManager.lists[9];
				Trap trap;
				do 
				{
					if(node.next == null) 
					{
						break specialTile;
					}
					node = node.next;
					trap = (Trap)node;
				}
				while(!trap.active);
				// This branch leaves the trap it found active.
				drawImageClip(g, j*30, ((i - scrollRow)*30)+verticalOffset, ingameImages[21], 0, 0, 30, 30);
			}
			else
			{
				drawImageClip(g, j*30, ((i - scrollRow)*30)+verticalOffset, ingameImages[overlaySheet], ParseTables.specialTiles[1][10]%mapCols*30, ParseTables.specialTiles[1][10]/mapCols*30, 30, 30);
			}
		}
		else if(mapTiles[i][j] == ParseTables.specialTiles[0][11]) 
		{
			// Reads the hit count of the tile above, so it needs i >= 1.
			if(tileHits[i-1][j] <= 3) 
			{
				Node node = entityManager.lists[9];
				Trap trap;
				do 
				{
					if(node.next == null) 
					{
						break specialTile;
					}
					node = node.next;
					trap = (Trap)node;
				}
				while(!trap.active);
				
				drawImageClip(g, j*30, ((i - scrollRow)*30)+verticalOffset, ingameImages[21], 30, 0, 30, 30);
				trap.active = false;
			}
			else
			{
				drawImageClip(g, j*30, ((i - scrollRow)*30)+verticalOffset, ingameImages[overlaySheet], ParseTables.specialTiles[1][11]%mapCols*30, ParseTables.specialTiles[1][11]/mapCols*30, 30, 30);
			}
		}
		// Each hit table pairs tile ids (row 0) with damaged overlays (row 1); every matching
		// entry is drawn, so a tile can collect overlays from all three tables and from the chain
		// above.
		for(k2 = 0; k2 < ParseTables.twoHitTiles[0].length; k2++) 
		{
			if(mapTiles[i][j] == ParseTables.twoHitTiles[0][k2]) 
			{
				if(tileHits[i][j] > 1) 
				{
					drawImageClip(g, j*30, ((i - scrollRow)*30)+verticalOffset, ingameImages[overlaySheet], ParseTables.twoHitTiles[1][k2]%mapCols*30, ParseTables.twoHitTiles[1][k2]/mapCols*30, 30, 30);
				}
			}
		}
		for(k2 = 0; k2 < ParseTables.otherTwoHitTiles[0].length; k2++) 
		{
			if(mapTiles[i][j] == ParseTables.otherTwoHitTiles[0][k2]) 
			{
				if(tileHits[i][j] > 1) 
				{
					drawImageClip(g, j*30, ((i - scrollRow)*30)+verticalOffset, ingameImages[overlaySheet], ParseTables.otherTwoHitTiles[1][k2]%mapCols*30, ParseTables.otherTwoHitTiles[1][k2]/mapCols*30, 30, 30);
				}
			}
		}
		// One-hit tiles show their overlay after the first hit, while the two tables above need at
		// least two hits.
		for(k2 = 0; k2 < ParseTables.oneHitTiles[0].length; k2++) 
		{
			if(mapTiles[i][j] == ParseTables.oneHitTiles[0][k2]) 
			{
				if(tileHits[i][j] > 0) 
				{
					drawImageClip(g, j*30, ((i - scrollRow)*30)+verticalOffset, ingameImages[overlaySheet], ParseTables.oneHitTiles[1][k2]%mapCols*30, ParseTables.oneHitTiles[1][k2]/mapCols*30, 30, 30);
				}
			}
		}
	}
	

	private void drawPlayer (Graphics g)
	{
		 // Image 2 is drawn on every call at the player's right edge and 26 px down, whether or
		 // not the player frame shows.
		 g.drawImage(ingameImages[2], (playerX + playerWidth), playerY + 26, Graphics.TOP | Graphics.LEFT);
        if (!needsReset)
        {
            // blinkOn off skips the player frame, which makes it flicker.
            if (blinkOn)
            {
                drawImageClip(g, playerX, playerY, ingameImages[1], ParseTables.playerFrameX[frameIndex], 0, playerWidth, 52);
            }
        }
        else
        {
            // The reset frame's width is the gap between entries 4 and 5 of playerFrameX, not
            // playerWidth.
            drawImageClip(g, playerX, playerY, ingameImages[1], ParseTables.playerFrameX[4], 0, ParseTables.playerFrameX[5] - ParseTables.playerFrameX[4],52);
            // Painting changes state here: the reset frame is drawn for one paint only, and later
            // paints go back to the blink path.
            needsReset = false;
        }
	}
	
	private void drawHighlight(Graphics g) 
	{
		// Shows only for frameIndex below 3, using frameIndex as the cell in both sheets.
		if(frameIndex < 3) {
			drawImageClip(g, playerX, playerY, ingameImages[40], frameIndex*34, 0, 34, 39);
			// The 68 x 68 cell is centred on (playerX+17, playerY+19), the middle of the 34 x 39
			// cell drawn above.
			drawImageClip(g, playerX+17-34, playerY+19-34, ingameImages[41], frameIndex*68, 0, 68, 68);
		}
	}
	
	private void drawPickups(Graphics g) 
	{
		  // Entity lists begin with a head node that is not drawn; each loop reads node.next,
		  // casts it, and stops when next is null.
		  Node node = entityManager.lists[0];
		  
		  while(node.next != null)
		  {
			  Soldier shell = (Soldier)node.next;
			  node = node.next;
			  // Uses the 9 x 19 cell typeIndex unless hovering and not reloading, in which case it
			  // uses the 9 x 9 cell in column x 18, row flashFrame.
			  if(!hovering) 
			  {
				  drawImageClip(g, shell.x, shell.y, ingameImages[3],typeIndex*9, 0, 9, 19);
				  
			  } 
			  else 
			  {
				  
				  if(reloading == true)
				  {
					  
					  drawImageClip(g, shell.x, shell.y, ingameImages[3],typeIndex*9, 0, 9, 19);
					  
				  }
				  else
				  {
					  drawImageClip(g, shell.x, shell.y, ingameImages[3],18, flashFrame*9, 9, 9);
					  
				  }
			  } 		  
		  }
	}
	
	private void drawHud(Graphics g) 
	{
		
		// The panel is a 10 px left cap and five 10 px middle cells, 60 px wide in all, with image
		// 10 placed after it at hudX+60.
		drawImageClip(g, hudX, hudY, ingameImages[9], 0, 0, 10, 26);
		
		for(int i = 0; i < 5; i++) 
		{
			drawImageClip(g, hudX+10 + i*10, hudY, ingameImages[9], 10, 0, 10, 26);
		}
		
		// Score and lives use font type 2 from splashImages, TOP|LEFT, 8 px below hudY.
		drawImageText(new StringBuffer().append(scoreText).append(score).toString(), hudX + 10, hudY + 8, 20, splashImages, 0, 2, g);
		drawImageClip(g, hudX + 10 + 50, hudY, ingameImages[10], 0, 0, 30, 71);
		drawImageText(new StringBuffer().append(livesLeft-1).toString(), hudX + 10 + 50 + 14, hudY + 8, 20, splashImages, 0, 2, g);
		
	
		g.setColor(0x00ff00);
	    // Both bars are 3 px wide, start at screen y 23 rather than hudY, and grow downward: green
	    // is hitDivisor*ammo tall and red is fuel tall, drawn over the panel.
	    g.fillRect(hudX+10+50+23, 23, 3, hitDivisor*ammo);
	    
	    g.setColor(0xff0000);
	    g.fillRect(hudX+10+50+16, 23, 3, fuel);
	}
	

	
	private void drawEffects(Graphics g) {
		// Effects are drawn from lists[13]; an effect whose image slot is null is skipped.
		Node n = entityManager.lists[13];
		while(n.next != null)
		{
			Effect fx = (Effect)n.next;
			n = n.next;
			if(ingameImages[fx.imageIndex]!=null)
			{
				// An effect's sheet is one row of frameCount equal frames, so frameCount must be
				// nonzero; e.g. totalWidth 120 and frameCount 4 give 30 px frames, and frame 2
				// starts at sx 60.
				drawImageClip(g, fx.x, fx.y, ingameImages[fx.imageIndex], fx.frame*(fx.totalWidth/fx.frameCount), 0, (fx.totalWidth/fx.frameCount), fx.height);
			}
		}
	}
	
	private void drawUnits(Graphics g) 
	{
		// Every level except 3 draws the boss from its part arrays; level 3 uses frame tables.
		if(levelIndex != 3)
		{
			for(int i = 0; i < partCount; i++) 
			{
				// Each part comes from bossPartIdB while partHealth is above maxPartHealth and
				// from bossPartIdA once it drops to it or below; both sheets share the layout,
				// since the source offset equals the offset on screen.
				if(partHealth[i] > maxPartHealth) 
				{
					drawImageClip(g, bossX+partOffsetX[i], bossY+partOffsetY[i], ingameImages[bossPartIdB], partOffsetX[i], partOffsetY[i], partWidths[i], partHeights[i]);
					continue;
					
				}
				else
				{
					drawImageClip(g, bossX+partOffsetX[i], bossY+partOffsetY[i], ingameImages[bossPartIdA], partOffsetX[i], partOffsetY[i], partWidths[i], partHeights[i]);
				}
			}
	      
			// On level 1, parts 0 and 2 get a 63 x 63 overlay cell blinkPhase, centred on the
			// boss's left and right edges (offset -31) a quarter of bossHeight down.
			if(levelIndex == 1)
			{
				if(partHealth[0] <=  maxPartHealth)
				{
					drawImageClip(g, bossX-31, bossY+(bossHeight>>2), ingameImages[35], blinkPhase*63, 0, 63, 63);
				}
				
				if(partHealth[2] <=  maxPartHealth)
				{
					drawImageClip(g, bossX+bossWidth-31, bossY+(bossHeight>>2), ingameImages[35], blinkPhase*63, 0, 63, 63);
				}
			}
			
			// Markers, doors and walls are drawn after the boss so they appear on top of it.
			drawMarkers(g);
			drawAltMarkers(g);
			
			drawDoors(g);
			drawWalls(g);
		}
		
		//boss 3
		else
		{
			// Anchor 17 centres image 28 on bossX+54, 92 px below bossY.
			g.drawImage(ingameImages[28], bossX+54, bossY+108-16, 17);
			drawBeams(g, 40);
			// bossFrameSets[bossFrameSet][bossFrameTick] picks the frame, and bossFrames holds its
			// triples.
			if(bossFrameSet == 5  || helicopterActive == true )
			{
				// Each frame entry in bossFrames is a run of triples: sprite, x offset, y
				// offset; sprites 33 to 39 come from sheet 26, the rest from the boss sheet.
				for(int i1 = 0; i1 < ParseTables.bossFrames[ParseTables.bossFrameSets[bossFrameSet][bossFrameTick]].length; i1+=3)
				{
					if(ParseTables.bossFrames[ParseTables.bossFrameSets[bossFrameSet][bossFrameTick]][i1] >= 33 && ParseTables.bossFrames[ParseTables.bossFrameSets[bossFrameSet][bossFrameTick]][i1] <= 39)
					{
						// In this branch sprites 33 to 39 follow the helicopter position and
						// ignore the triple's offsets.
						drawImageClip(g, helicopterX, helicopterY, ingameImages[26], ParseTables.spriteX[ParseTables.bossFrames[ParseTables.bossFrameSets[bossFrameSet][bossFrameTick]][i1]], ParseTables.spriteY[ParseTables.bossFrames[ParseTables.bossFrameSets[bossFrameSet][bossFrameTick]][i1]], ParseTables.spriteWidths[ParseTables.bossFrames[ParseTables.bossFrameSets[bossFrameSet][bossFrameTick]][i1]], ParseTables.spriteHeights[ParseTables.bossFrames[ParseTables.bossFrameSets[bossFrameSet][bossFrameTick]][i1]]);
					}
					else
					{
						drawImageClip(g, bossX+ParseTables.bossFrames[ParseTables.bossFrameSets[bossFrameSet][bossFrameTick]][i1+1], bossY+ParseTables.bossFrames[ParseTables.bossFrameSets[bossFrameSet][bossFrameTick]][i1+2],
						ingameImages[bossPartIdA], ParseTables.spriteX[ParseTables.bossFrames[ParseTables.bossFrameSets[bossFrameSet][bossFrameTick]][i1]], ParseTables.spriteY[ParseTables.bossFrames[ParseTables.bossFrameSets[bossFrameSet][bossFrameTick]][i1]], ParseTables.spriteWidths[ParseTables.bossFrames[ParseTables.bossFrameSets[bossFrameSet][bossFrameTick]][i1]], ParseTables.spriteHeights[ParseTables.bossFrames[ParseTables.bossFrameSets[bossFrameSet][bossFrameTick]][i1]]);
					}
				}
			}
			else
			{
				int partImage = bossPartIdA;
				for(int i = 0; i < ParseTables.bossFrames[ParseTables.bossFrameSets[bossFrameSet][bossFrameTick]].length; i+=3)
				{
					partImage = bossPartIdA;
					if(ParseTables.bossFrames[ParseTables.bossFrameSets[bossFrameSet][bossFrameTick]][i] >= 33 && ParseTables.bossFrames[ParseTables.bossFrameSets[bossFrameSet][bossFrameTick]][i] <= 39)
					{
						// Sprites 33 to 39 come from sheet 26 but keep the triple's offsets from
						// the boss position.
						partImage = 26;
					}
					drawImageClip(g, bossX+ParseTables.bossFrames[ParseTables.bossFrameSets[bossFrameSet][bossFrameTick]][i+1], bossY+ParseTables.bossFrames[ParseTables.bossFrameSets[bossFrameSet][bossFrameTick]][i+2], ingameImages[partImage], ParseTables.spriteX[ParseTables.bossFrames[ParseTables.bossFrameSets[bossFrameSet][bossFrameTick]][i]], ParseTables.spriteY[ParseTables.bossFrames[ParseTables.bossFrameSets[bossFrameSet][bossFrameTick]][i]], ParseTables.spriteWidths[ParseTables.bossFrames[ParseTables.bossFrameSets[bossFrameSet][bossFrameTick]][i]], ParseTables.spriteHeights[ParseTables.bossFrames[ParseTables.bossFrameSets[bossFrameSet][bossFrameTick]][i]]);
				}
			}
			drawDoors(g);
			drawAltMarkers(g);
			drawWalls(g);
		}
	}
	
	private void drawMarkers(Graphics g) 
	{
		// The 11 x 11 cell is chosen by each marker's frame; the colour set here is not used by
		// drawImageClip.
		Node n = entityManager.lists[1];
		g.setColor(0xff0000);
		while(n.next != null)
		{
			Marker mrkr = (Marker)n.next;
			n = n.next;
			drawImageClip(g, mrkr.x, mrkr.y, ingameImages[4], mrkr.frame*11, 0, 11, 11);
		}
	}
	
	private void drawAltMarkers(Graphics g) 
	{
		Node n = entityManager.lists[2];
		g.setColor(0x8bff00);
		while(n.next != null)
		{
			AltMarker mrkr = (AltMarker)n.next;
			n = n.next;
			drawImageClip(g, mrkr.x, mrkr.y, ingameImages[5], mrkr.frame*11, 0, 11, 11);
		}
	}
	
	private void drawWalls(Graphics g)
	{
		// Each wall is three 1 px lines: outer lines in two fixed colours and a middle line that
		// alternates with timer parity. Kinds outside 1, 2, 5, 6, 7 and 8 draw nothing.
		Node n= entityManager.lists[3];
		while(n.next != null)
		{
			Wall wall = (Wall)n.next;
			n= n.next;
			// Kind 1 runs right from wall.x, a full screenWidth long, and flickers with
			// enemyTimerA.
			if(wall.kind == 1)
			{
				g.setColor(0xff3700);
				g.fillRect(wall.x, wall.y, screenWidth, 1);
				g.setColor(0x9c2100);
				g.fillRect(wall.x, wall.y+2, screenWidth, 1);
				if(enemyTimerA%2 == 0)
				{
					g.setColor(0xff3700);
				}
				else
				{
					g.setColor(0xffffff);
				}
				g.fillRect(wall.x, wall.y+1, screenWidth, 1);
			}
			else if(wall.kind == 2)
			{
				// Kind 2 runs from x 0 to wall.x and flickers with enemyTimerB.
				g.setColor(0xff3700);
				g.fillRect(0, wall.y, wall.x, 1);
				g.setColor(0x9c2100);
				g.fillRect(0, wall.y+2, wall.x, 1);
				if(enemyTimerB%2 == 0)
				{
					g.setColor(0xff3700);
				}
				else
				{
					g.setColor(0xffffff);
				}
				g.fillRect(0, wall.y+1, wall.x, 1);
			}
			else if(wall.kind == 7 || wall.kind == 5)
			{
				// Kinds 7 and 5 are vertical, screenHeight long, timed by enemyTimerA.
				g.setColor(0xff3700);
				g.fillRect(wall.x, wall.y, 1, screenHeight);
				g.setColor(0x9c2100);
				g.fillRect(wall.x+2, wall.y, 1, screenHeight);
				
				if(enemyTimerA%2 == 0)
				{
					g.setColor(0xff3700);
				}
				else
				{
					g.setColor(0xffffff);
				}
				g.fillRect(wall.x+1, wall.y, 1, screenHeight);
			}
			else if(wall.kind == 8 || wall.kind == 6)
			{
				// Kinds 8 and 6 are vertical, timed by enemyTimerB.
				g.setColor(0xff3700);
				g.fillRect(wall.x, wall.y, 1, screenHeight);
				g.setColor(0x9c2100);
				g.fillRect(wall.x+2, wall.y, 1, screenHeight);
				
				if(enemyTimerB%2 == 0)
				{
					g.setColor(0xff3700);
				}
				else
				{
					g.setColor(0xffffff);
				}
				g.fillRect(wall.x+1, wall.y, 1, screenHeight);
			}
		}
	}
	
	private void drawDoors(Graphics g)
	{
		// Draws the Mine entries of lists[4] with image 6, the same list drawSpecialTile searches.
		Node n = entityManager.lists[4];
		g.setColor(0xff0000);
		while(n.next != null)
		{
			Mine door = (Mine)n.next;
			n = n.next;
			g.drawImage(ingameImages[6], door.x, door.y, Graphics.TOP | Graphics.LEFT);
		}
	}
	
	private void drawExits(Graphics g)
	{
		// Draws the Trap entries of lists[9] with the same image 6 used for mines.
		Node n = entityManager.lists[9];
		g.setColor(0xff0000);
		while(n.next != null)
		{
			Trap door = (Trap)n.next;
			n = n.next;
			g.drawImage(ingameImages[6], door.x, door.y, Graphics.TOP | Graphics.LEFT);
		}
	}

	private void drawKeys(Graphics g) 
	{
		Node n = entityManager.lists[10];
		while(n.next != null)
		{
			Key key = (Key)n.next;
			n = n.next;
			g.drawImage(ingameImages[20], key.x, key.y, Graphics.TOP | Graphics.LEFT);
		}
	}
	private void drawBeams(Graphics g, int beamIndex) 
	{
		// Only active Pickup entries of lists[11] are drawn, each with the sprite-table cell
		// beamIndex from sheet 26.
		Node n = entityManager.lists[11];
		Pickup pickup;
		while(n.next != null)
		{
			pickup = (Pickup)n.next;
			n = n.next;
			if(pickup.active) 
			{
				drawImageClip(g, pickup.x, pickup.y, ingameImages[26], ParseTables.spriteX[beamIndex], ParseTables.spriteY[beamIndex], ParseTables.spriteWidths[beamIndex], ParseTables.spriteHeights[beamIndex]);
			}
		}
	}
	
	private void drawBonuses(Graphics g) 
	{
		// Bonus cells are 16 x 16, selected by each bonus's frame.
		Node n = entityManager.lists[6];
		while(n.next != null)
		{
			Bonus bonus = (Bonus)n.next;
			n = n.next;
			if(ingameImages[37]!=null)
			{
				drawImageClip(g, bonus.x, bonus.y, ingameImages[37], bonus.frame*16, 0, 16,16);
			}
			
		}
	}
	
	private void drawPowerups(Graphics g) 
	{
		Node n = entityManager.lists[8];
		while(n.next != null)
		{
			Powerup powerup = (Powerup)n.next;
			n = n.next;
			if(ingameImages[39]!=null)
			{
				drawImageClip(g, powerup.x, powerup.y, ingameImages[39], powerup.frame*15, 0, 15, 15);
			}
		}
	}
	
	private void drawBosses(Graphics g) 
	{
		// Drawn only while convoyActive; every entry uses cell spawnSide of sheet 36.
		if(convoyActive) 
		{
			Node n = entityManager.lists[5];
			while(n.next != null)
			{
				Boss boss = (Boss)n.next;
				n = n.next;
				if(ingameImages[36]!=null)
				{
					drawImageClip(g, boss.x, boss.y, ingameImages[36], spawnSide*71, 0, 71, 69);
					// The 63 x 63 overlay is centred on the point 35 px right and 34 px down from
					// the boss corner.
					drawImageClip(g, boss.x+35-31, boss.y+34-31, ingameImages[35], blinkPhase*63, 0, 63, 63);
				}
			}
		}
	}
	
	private void drawShields(Graphics g) 
	{
		// Drawn only while minesActive, using 68 x 68 cells selected by frame.
		if(minesActive) 
		{
			Node n = entityManager.lists[7];
			while(n.next != null)
			{
				Shield shield = (Shield)n.next;
				n = n.next;
				if(ingameImages[38]!=null)
				{
					drawImageClip(g, shield.x, shield.y, ingameImages[38], shield.frame*68, 0, 68, 68);
				}
			}
		}
	}
	
	private void drawBullets(Graphics g) 
	{
		Node n = entityManager.lists[12];
		while(n.next != null)
		{
			
			Bullet bullet = (Bullet)n.next;
			
			n = n.next;
			// State 1 uses 16 x 16 cells from sheet 7 and state 2 uses 26 x 27 cells from sheet 8;
			// bullets in any other state are not drawn.
			if(bullet.state == 1)
			{
				drawImageClip(g, bullet.x, bullet.y, ingameImages[7], bullet.frame*16, 0, 16, 16);
			}
			else if(bullet.state == 2)
			{
				drawImageClip(g, bullet.x, bullet.y, ingameImages[8], bullet.frame*26, 0, 26, 27);
			}
		}
	}
	
	
	private void drawScanlines(Graphics g) 
	{
		g.setColor(0);
		// On even rows a black line grows from the left edge to animCounter, and on odd rows one
		// grows from the right edge, so the screen closes from both sides as animCounter rises.
		for(int j = 0; j < screenHeight; j+=2) {
			g.drawLine(0, j, animCounter, j);
			g.drawLine(screenWidth-animCounter, j+1, screenWidth, j+1);
		}
	}

	private void drawGradient(Graphics g, int x, int y)
	{
		// Stacks horizontal bands, each screenWidth wide, down from y; they total 57 px and the
		// last ends at y+56.
		g.setColor(14752793);
        g.fillRect(x, y, screenWidth, 1);
        g.setColor(12360067);
        g.fillRect(x, y + 1, screenWidth, 6);
        g.setColor(13868401);
        g.fillRect(x, y + 1 + 6, screenWidth, 6);
        g.setColor(16036206);
        g.fillRect(x, y + 1 + 6 + 6, screenWidth, 4);
        g.setColor(16761710);
        g.fillRect(x, y + 1 + 6 + 6 + 4, screenWidth, 4);
        g.setColor(16761710);
        g.fillRect(x, y + 1 + 6 + 6 + 4 + 4, screenWidth, 5);
        g.setColor(16777091);
        g.fillRect(x, y + 1 + 6 + 6 + 4 + 4 +5, screenWidth, 10);
        g.setColor(16777215);
        g.fillRect(x, y + 1 + 6 + 6 + 4 + 4 +5+10, screenWidth, 12);
        g.setColor(16774524);
        g.fillRect(x, y + 1 + 6 + 6 + 4 + 4 +5+10+12, screenWidth, 2);
        g.setColor(16036206);
        g.fillRect(x, y + 1 + 6 + 6 + 4 + 4 +5+10+12+2, screenWidth, 2);
        g.setColor(13868401);
        g.fillRect(x, y + 1 + 6 + 6 + 4 + 4 +5+10+12+2+2, screenWidth, 1);
        g.setColor(13868401);
        g.fillRect(x, y + 1 + 6 + 6 + 4 + 4 +5+10+12+2+2+1, screenWidth, 2);
        g.setColor(10118989);
        g.fillRect(x, y + 1 + 6 + 6 + 4 + 4 +5+10+12+2+2+1+2, screenWidth, 1);
        g.setColor(10118989);
        g.fillRect(x, y + 1 + 6 + 6 + 4 + 4 +5+10+12+2+2+1+2+1, screenWidth, 1);
		
	}
	
	private void drawBanner(Graphics g)
	{
		// Anchor 20 is TOP|LEFT, so menuSlide gives the banner's left edge.
		g.drawImage(ingameImages[42], menuSlide, 0, 20);
	}

	
	public final void fillBackground(Graphics g, int color) {
        // Fills the whole screen with color, ignoring any current clip inside the screen.
        g.setColor(color);
        g.fillRect(0, 0, screenWidth, screenHeight);
     }
	// Draws the w x h region at (sx, sy) of the image at (x, y)
	public final void drawImageClip(Graphics g, int x, int y, Image image, int sx, int sy, int w, int h)
	{
		g.setClip(x, y, w, h);
		// The image is drawn shifted left and up by (sx, sy) with TOP|LEFT while the
		// clip is the w x h target box, so only that source cell shows; e.g. sx=60, sy=0, w=h=30
		// shows the third 30-pixel cell of the top row.
		g.drawImage(image, x-sx, y-sy, Graphics.TOP | Graphics.LEFT);
		// Resetting the clip to the full screen means callers never need to restore it; code that
		// relies on its own clip must set it again after this call.
		g.setClip(0, 0, screenWidth, screenHeight);
	}
	// Draws a mirrored frame of the image through a sprite, clipped to w x h at (x, y)
	public final void drawRotatedSprite(Graphics g, int x, int y, Image image, int sx, int sy, int w, int h, int cx, int cy, int num, int transform)
	{
		// The cell is clipped to w x h at (x, y), just as in drawImageClip.
		g.setClip(x, y, w, h);
		// The Sprite's single frame is the whole image, so placement alone decides which cell
		// shows through the clip.
		sprite = new Sprite(image);
		sprite.setTransform(transform);
		if(transform == Sprite.TRANS_MIRROR)
		{
			// Mirroring flips the whole sheet, so cell num ends up between cx-(num+1)*w and
			// cx-num*w; cx must equal the image width. E.g. cx 60, w 30, num 1 puts the sprite at
			// x, so the mirrored cell 1 fills the clip. sx is not used here.
			sprite.setPosition(x-cx + num*w + w, y-sy);
		}
		else if(transform == Sprite.TRANS_MIRROR_ROT180)
		{
			// Same as the mirror case, but vertical, using cy and h.
			sprite.setPosition(x-sx , y-cy+ num*h + h);
		}
		// With any other transform the position stays where the new Sprite starts, (0,0).
		sprite.paint(g);
		g.setClip(0, 0, screenWidth, screenHeight);
	}
	
	public final void drawSpriteText(int key, int x, int y, int anchor, Image[] image, int imageIndex, int type, Graphics g){
		
		// type 0 and 1 pick their own font table, advances and cell size; any other type uses font
		// 2. The starting values are always overwritten.
		short[][] string = font0Texts;
		short[] codes = ParseTables.font0Advances;
		int keyWidth = 5;
		int keyHeight = 12;
		int modulo = 22;
		if(type==0){
			 string = font0Texts;
			 codes = ParseTables.font0Advances;
			 keyWidth = 5;
			 keyHeight = 12;
			 modulo = 22;
		}
		else if(type == 1){
			 string = font1Texts;
			 codes = ParseTables.font1Advances;
			 keyWidth = 9;
			 keyHeight = 10;
			 modulo = 15;
	    }
		else {
			string = font2Texts;
			codes = ParseTables.font2Advances;
			keyWidth = 6;
			keyHeight = 9;
			modulo = 22;
		}
		int totalWidth = 0;
		
		// totalWidth is the sum of the advances of the glyph ids in text key, used only for
		// anchoring.
		for(int i = 0; i<string[key].length;i++){
			totalWidth += codes[string[key][i]];
		}
		
		// Anchors follow Graphics bits: 3 centres both ways, 6 centres vertically at the left, 17
		// centres horizontally at the top, 24 is top-right, 36 bottom-left and 40 bottom-right; 20
		// and other values are not shifted. E.g. anchor 40 at (236, 320) with totalWidth 30 and
		// keyHeight 12 starts at (206, 308).
		switch (anchor) {
		case 3:
			x-=totalWidth>>1;
			y-=keyHeight/2;
			break;

		case 6:
			y-=keyHeight/2;
			break;
			
		case 17:
			x-=totalWidth>>1;
			break;
			
		case 24:
			x-=totalWidth;
			break;
			
		case 36:
			y-=keyHeight;
			break;
			
		case 40:
			x-=totalWidth;
			y-=keyHeight;
			break;
		}
		
		for(int i = 0; i<string[key].length;i++){
			short id = string[key][i];
			g.setClip(x, y, keyWidth, keyHeight);
			// Glyph id picks column id%modulo and row id/modulo of keyWidth x keyHeight cells;
			// e.g. type 0 id 25 shows the cell at (15, 12).
			g.drawImage(image[imageIndex], x - (id%modulo)*keyWidth, y - (id/modulo)*keyHeight, Graphics.TOP | Graphics.LEFT);
			// Advances come from the codes table rather than keyWidth, so glyphs can be narrower
			// than their cell.
			x+=codes[id];
		}
		// Restores the full-screen clip after the last glyph's clip.
		g.setClip(0, 0, screenWidth, screenHeight);
	}
	public final void drawStringById(int key, int x, int y, int anchor, Graphics g) {
		// Uses the device font and colour already set on g.
		g.drawString(stringTable[key], x, y, anchor);
	}
	public final void drawImageText(String string, int x, int y, int anchor, Image[] image, int imageIndex, int type, Graphics g) {
		// Each character is mapped to its glyph index by a linear search of the symbols table;
		// that index selects both the advance and the sheet cell.
		char[] chars = string.toCharArray();
		int length = chars.length;
		
		short[] codes = ParseTables.font0Advances;
		short[] symbols = ParseTables.charTable;
		int keyWidth = 5;
		int keyHeight = 12;
		int modulo = 22;
		// Every type branch below replaces this limit.
		int limit = ParseTables.charCodes.length;
		if(type == 0){
			keyWidth = 5;
			keyHeight = 12;
			modulo = 22;
			symbols = ParseTables.charTable;
			limit = ParseTables.charTable.length;
			codes = ParseTables.font0Advances;
		}
		else if(type == 1){
			modulo = 15;
			keyWidth = 9;
			keyHeight = 10;
			codes = ParseTables.font1Advances;
			symbols = ParseTables.charTable;
			limit = ParseTables.charTable.length;
	    }
		else {
			modulo = 22;
			keyWidth = 6;
			keyHeight = 9;
			symbols = ParseTables.charCodes;
			limit = ParseTables.charCodes.length;
			codes = ParseTables.font2Advances;
		}
		int totalWidth = 0;
		
		for(int i = 0; i<length;i++)
		{
			// A character not found in symbols adds no width and, in the drawing loop below, is
			// skipped without moving x.
			for(short j = 0; j < limit; j++)
			{
				if(chars[i] == symbols[j]){
					totalWidth += codes[j];
					break;
				}
			}
		}
		// Applies the same anchor rules as drawSpriteText.
		switch (anchor) 
		{
			case 3:
				x-=totalWidth>>1;
				y-=keyHeight/2;
			break;
	
			case 6:
				y-=keyHeight/2;
			break;
				
			case 17:
				x-=totalWidth>>1;
			break;
				
			case 24:
				x-=totalWidth;
			break;
				
			case 36:
				y-=keyHeight;
			break;
				
			case 40:
				x-=totalWidth;
				y-=keyHeight;
			break;
		}
		
		for(int i = 0; i<length;i++)
		{
			for(short j = 0; j < limit; j++){
				if(chars[i] == symbols[j]){
					g.setClip(x, y, keyWidth, keyHeight);
					// The position j in symbols is the cell index, laid out modulo columns per
					// row.
					g.drawImage(image[imageIndex], x - (j%modulo)*keyWidth, y - (j/modulo)*keyHeight, Graphics.TOP | Graphics.LEFT);
					x+=codes[j];
					break;
				}
			}
			
		}
		// Restores the full-screen clip after the glyph clips.
		g.setClip(0, 0, screenWidth, screenHeight);
	}
	
	public final void drawText(String string, int x, int y, int anchor, Graphics g){
		// Draws with the device font and colour already set on g.
		g.drawString(string, x, y, anchor);
	}

}
