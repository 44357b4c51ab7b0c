// Stand-in for AndEngine's TMXLoader: parses a Tiled .tmx asset (orthogonal map, embedded tilesets, CSV layer data).
package org.andengine.d.b;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.andengine.opengl.texture.TextureManager;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class c {
	private static final int GID_MASK = 0x1FFFFFFF;

	private final AssetManager assets;
	private final TextureManager textureManager;
	private final org.andengine.opengl.c.f textureOptions;
	private final org.andengine.opengl.d.e vertexBufferObjectManager;
	private final d listener;

	public c(AssetManager assets, TextureManager textureManager, org.andengine.opengl.c.f textureOptions, org.andengine.opengl.d.e vertexBufferObjectManager, d listener) {
		this.assets = assets;
		this.textureManager = textureManager;
		this.textureOptions = textureOptions;
		this.vertexBufferObjectManager = vertexBufferObjectManager;
		this.listener = listener;
	}

	private record Placed(a_2 layer, l tile, j properties) {
	}

	/**
	 * highQuality is ignored, and the listener is called only after the whole file is parsed,
	 * whereas AndEngine's loader reports each tile as its layer is built.
	 */
	public o a(String path, boolean highQuality) throws org.andengine.d.b.a.a.b {
		final ArrayList<Placed> placed = new ArrayList<>();
		final o map;
		try (InputStream in = assets.open(path)) {
			map = load(path, DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement(), placed);
		} catch (Exception e) {
			throw new org.andengine.d.b.a.a.b("Could not load " + path, e);
		}
		for (Placed tile : placed) {
			listener.a(map, tile.layer, tile.tile, tile.properties);
		}
		return map;
	}

	private o load(String path, Element root, ArrayList<Placed> placed) throws IOException {
		final int columns = number(root, "width");
		final int rows = number(root, "height");
		final int tileWidth = number(root, "tilewidth");
		final int tileHeight = number(root, "tileheight");
		final o map = new o(rows, tileHeight);
		final ArrayList<Integer> firstGids = new ArrayList<>();
		final HashMap<Integer, j> tileProperties = new HashMap<>();
		final String folder = path.substring(0, path.lastIndexOf('/') + 1);
		for (Element element : children(root, null)) {
			if (element.getTagName().equals("tileset")) {
				final int firstGid = number(element, "firstgid");
				// Only tilesets embedded in the map are read; AndEngine also follows a tileset's
				// source attribute to an external file.
				final Element image = children(element, "image").get(0);
				final org.andengine.opengl.c.a.a.a.a_2 source = org.andengine.opengl.c.a.a.a.a_2.a(assets, Paths.get(folder + image.getAttribute("source")).normalize().toString());
				final org.andengine.opengl.c.a.a.a_2 texture = new org.andengine.opengl.c.a.a.a_2(textureManager, source.a(), source.b(), textureOptions);
				texture.a(source, 0, 0);
				texture.f();
				firstGids.add(firstGid);
				map.tilesetTextures.add(texture);
				for (Element tile : children(element, "tile")) {
					final j properties = properties(tile);
					if (!properties.isEmpty()) {
						tileProperties.put(firstGid + number(tile, "id"), properties);
					}
				}
			} else if (element.getTagName().equals("layer")) {
				final int[] gids = gids(children(element, "data").get(0), columns * rows);
				org.andengine.opengl.c.a_2 texture = null;
				for (int gid : gids) {
					if (gid != 0) {
						int tileset = 0;
						while (tileset + 1 < firstGids.size() && firstGids.get(tileset + 1) <= gid) {
							tileset++;
						}
						texture = map.tilesetTextures.get(tileset);
						break;
					}
				}
				final a_2 layer = new a_2(element.getAttribute("name"), properties(element), columns, rows, tileWidth, tileHeight, texture, vertexBufferObjectManager);
				map.g().add(layer);
				for (int cell = 0; cell < gids.length; cell++) {
					final j properties = tileProperties.get(gids[cell]);
					if (properties != null) {
						placed.add(new Placed(layer, new l(cell / columns, cell % columns), properties));
					}
				}
			} else if (element.getTagName().equals("objectgroup")) {
				final f group = new f(properties(element));
				for (Element object : children(element, "object")) {
					// Names, types and properties of objects are dropped; AndEngine's TMXObject
					// keeps them.
					group.a().add(new e(decimal(object, "x"), decimal(object, "y"), decimal(object, "width"), decimal(object, "height")));
				}
				map.h().add(group);
			}
		}
		return map;
	}

	// The game's maps store their layers as CSV.
	private static int[] gids(Element data, int count) throws IOException {
		// AndEngine also reads base64 data, plain or compressed with gzip or zlib.
		if (!data.getAttribute("encoding").equals("csv")) {
			throw new IOException("Unsupported layer encoding " + data.getAttribute("encoding"));
		}
		final String[] values = data.getTextContent().trim().split("\\s*,\\s*");
		final int[] gids = new int[count];
		for (int i = 0; i < count; i++) {
			gids[i] = (int) Long.parseLong(values[i]) & GID_MASK;
		}
		return gids;
	}

	private static j properties(Element element) {
		final j properties = new j();
		for (Element group : children(element, "properties")) {
			for (Element property : children(group, "property")) {
				final String value = property.hasAttribute("value") ? property.getAttribute("value") : property.getTextContent();
				properties.add(new b(property.getAttribute("name"), value));
			}
		}
		return properties;
	}

	private static ArrayList<Element> children(Element parent, String tag) {
		final ArrayList<Element> children = new ArrayList<>();
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && (tag == null || ((Element) node).getTagName().equals(tag))) {
				children.add((Element) node);
			}
		}
		return children;
	}

	private static int number(Element element, String attribute) {
		return Integer.parseInt(element.getAttribute(attribute));
	}

	private static int decimal(Element element, String attribute) {
		return element.hasAttribute(attribute) ? Math.round(Float.parseFloat(element.getAttribute(attribute))) : 0;
	}

}
