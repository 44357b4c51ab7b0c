/*
 * Builds a paged grid of LevelTile cells once, in the constructor. buildPages fills up to
 * pageCount TilePage containers with rows × columns tiles, passes every tile and page button to
 * layer.a, keeps each tile in tiles, and stops as soon as every level has a tile. currentPage
 * serves as the page counter while building. After the constructor resets it to 1, it is the
 * 1-based page number that the four page-button classes read and change. updateTiles refreshes
 * every tile's unlocked flag from stored progress.
 */
package com.brarovio.chuckles_and_mike.menu;

import java.util.ArrayList;

import com.brarovio.chuckles_and_mike.buttons.PressableButton;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;
import com.brarovio.chuckles_and_mike.screens.LevelTable;

import org.andengine.c.a_2;
import org.andengine.c.c.e;
import org.andengine.opengl.c.c.f;

public class LevelGridScene extends a_2 {

	// ===========================================================
	// Constants
	// ===========================================================

	final static float tileWidth = ResourceManager.getInstance().screenWidth;
	private static final float tileHeight = ResourceManager.getInstance().screenHeight;
	
	/**
	 * Twenty cells per page; with cellWidth 180 and gap 5, each column starts 185 after the
	 * previous one and each row 85 below it.
	 */
	private final int columns = 4;
	private final int rows = 5;
	private final int cellWidth = 180;
	private final int cellHeight = 80;
	private final int gap = 5;
	private final int pageTileWidth = 64;
	private final int pageTileHeight = 64;
	
	// ===========================================================
	// Fields
	// ===========================================================

	public final ArrayList tiles = new ArrayList<>();
	/**
	 * Pages are kept in build order, so index i holds page i + 1; this is why the page buttons use
	 * currentPage - 1 for the current page.
	 */
	public final com.badlogic.gdx.utils.Array<TilePage> pages = new com.badlogic.gdx.utils.Array<TilePage>();
	
	public int currentPage = 1;
	
	// Page scrolling / Page Navigation
	private int pageCount = 13;
	
	private int level = 1;
	
	private final e layer;
	private final int levelCount;
	private final float startX, startY;

	// ===========================================================
	// Constructors
	// ===========================================================

	public LevelGridScene(final float pX, 
			  final float pY,
			  int initialLevel,
			  final f textureRegion, 
			  e lay){
		super(pX, pY, tileWidth, tileHeight);
		this.layer = lay;
		
		this.levelCount = LevelTable.getLevelCount();
		this.level = initialLevel;
		
		// Must be assigned before buildPages, which reads both values. Columns then start at
		// -277.5, -92.5, 92.5 and 277.5, symmetric about zero, and rows run from 284.4231 down to
		// -55.5769.
		startX = -277.5f;
		startY = 284.4231f;
		
		buildPages(textureRegion);

		this.j(0.85f / ResourceManager.getInstance().widthScale);
		
		for(TilePage tpage : (Iterable<TilePage>) pages){
			this.d(tpage);
		}
		
		// buildPages leaves currentPage at or past the number of the last page it built, so it is
		// set back to the first page.
		currentPage = 1;
	}
	
	private void buildPages(f resource){
		TilePage tilePage = null;
		int levelNumber = 1;
		
		//common
		float fx = startX;
		float fy = startY;
		
		// At most 13 pages of 20 tiles are built, so levels past 260 get no tile; even with
		// levelCount 0, one tile is built before the first check. Only the first pass has
		// currentPage 1, and later passes take the second branch, which offsets the page and adds
		// back buttons.
		for(int p=1; p<=pageCount; p++){
			if(currentPage == 1){
				tilePage = new TilePage(0, 0, level, resource, layer);

				// Render tiles
				for(int i=0; i<rows; i++){
					for(int j=0; j<columns; j++){
						LevelTile testSprite = new LevelTile(levelNumber,
								fx, fy, cellWidth, 
								cellHeight, resource, 
								ResourceManager.getCamera().j());
						layer.a((org.andengine.c.c.d) testSprite);
						tilePage.d(testSprite);
						tiles.add(testSprite);

						//Advance x pixel positions to next tile's texture
						fx = fx + cellWidth + gap;
						levelNumber++;
						
						// Stops once every level has a tile
						if(levelNumber > levelCount){
							pages.add(tilePage);
							// Returning here skips the forward button, so the page holding the
							// last level never gets one.
							return;
						}
					}
					
					//Set x pixel position to the initial point x (RESET)
					fx = startX;
					
					//Advance y pixel position to next tile's texture
					fy = fy - cellHeight - gap;
				}
				
				// Placed below the last row at startX + 345 = 67.5; after five rows, fy is startY
				// - 425 = -140.5769.
				if(currentPage+1 <= pageCount){		
					PressableButton nextPage = new ForwardPageButton(this, 0, 0, ResourceManager.nextPreviousTexture);
					nextPage.f(true);
					nextPage.setPressScales((2f / ResourceManager.getInstance().heightScale),
										  (2f / ResourceManager.getInstance().heightScale) * 1.2f);
					nextPage.c(startX + 345, fy);
					layer.a((org.andengine.c.c.d) nextPage);
					tilePage.d(nextPage);
				}
				
				// adds the tile page
				pages.add(tilePage);
				currentPage++;
			}else{
				tilePage = new TilePage(0, 0, level, resource, layer);
				
				// offsets the page position
				tilePage.c(tileWidth, 0);
				
				for(int i=0; i<rows; i++){
					for(int j=0; j<columns; j++){
						LevelTile testSprite = new LevelTile(levelNumber,
								fx, fy, cellWidth, 
								cellHeight, resource, 
								ResourceManager.getCamera().j());
						layer.a((org.andengine.c.c.d) testSprite);
						tilePage.d(testSprite);
						tiles.add(testSprite);

						//Advance x  pixel positions to next tile's texture
						fx = fx + cellWidth + gap;
						levelNumber++;
						
						if(levelNumber > levelCount){
							//*****Add buttons*****
							PressableButton prevPage = new BackPageButton(this, 0, 0, ResourceManager.nextPreviousTexture);
							prevPage.f(false);
							prevPage.setPressScales((2f / ResourceManager.getInstance().heightScale),
												    (2f / ResourceManager.getInstance().heightScale) * 1.2f);
							// Keeps the back button at the height used on full pages. Here fy is
							// startY - i*85, so subtracting (5 - i)*85 gives startY - 425 =
							// -140.5769 whatever row the last level fell in.
							prevPage.c(startX + 207, fy - ((5 - i) * 85));
							layer.a((org.andengine.c.c.d) prevPage);
							tilePage.d(prevPage);
							
							// Last level reached: add this page and stop
							pages.add(tilePage);
							return;
						}
					}
					
					//Set x pixel position to the initial point x (RESET)
					fx = startX;
					
					//Advance y pixel position to next tile's texture
					fy = fy - cellHeight - gap;
				}
				
				if(currentPage+1 <= pageCount){
					//*****Add buttons*****
					PressableButton nextPage = new ForwardPageAltButton(this, 0, 0, ResourceManager.nextPreviousTexture);
					nextPage.f(true);
					nextPage.setPressScales((2f / ResourceManager.getInstance().heightScale),
											(2f / ResourceManager.getInstance().heightScale) * 1.2f);
					nextPage.c(startX + 345, fy);
					layer.a((org.andengine.c.c.d) nextPage);
					tilePage.d(nextPage);
				}
				if(currentPage-1 >= 1){
					PressableButton prevPage = new BackPageAltButton(this, 0, 0, ResourceManager.nextPreviousTexture);
					prevPage.f(false);
					prevPage.setPressScales((2f / ResourceManager.getInstance().heightScale),
										    (2f / ResourceManager.getInstance().heightScale) * 1.2f);
					prevPage.c(startX + 207, fy);
					layer.a((org.andengine.c.c.d) prevPage);
					tilePage.d(prevPage);
				}
				
				// adds the tile page
				pages.add(tilePage);
				currentPage++;
			}

			// Reset X and offset Y
			fx = startX;
			fy = startY;
		}
	}
	
	public void updateTiles(){
		// LevelTile reads stored progress only in its constructor and in refreshUnlocked, so call
		// this after progress changes.
		for(LevelTile t : (ArrayList<LevelTile>) tiles){
			t.refreshUnlocked();
		}
	}
}
