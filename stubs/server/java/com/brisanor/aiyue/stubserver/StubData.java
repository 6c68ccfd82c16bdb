// A stand-in for the app's backend server, which cannot be had: the data set it answers from.
package com.brisanor.aiyue.stubserver;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * The books (stubserver/books.json) and the store settings (stubserver/store.json), loaded from
 * the class path, with the look-ups the endpoints need and the PNG images the server hands out.
 */
public class StubData {

    /** One book with its chapters. */
    public static class Book {
        int id;
        String name;
        String author;
        String category;
        String channel;
        String status;
        int hot;
        String color;
        int payChapter;
        String description;
        List<Chapter> chapters;
    }

    /** One chapter: a title and plain text paragraphs. */
    public static class Chapter {
        String title;
        List<String> paragraphs;
    }

    /** A section of a store tab. */
    public static class Section {
        String name;
        int type;
        int show;
        List<Integer> books;
    }

    /** A store tab (推荐, 男生, 女生): its sections and further named lists for the more page. */
    public static class Style {
        String channel;
        List<Section> sections;
        Map<String, List<Integer>> lists;
    }

    /** A rank list: the books of a channel, most read first. */
    public static class Rank {
        String name;
        String channel;
    }

    /** A banner: a book (novelId) or a web page of this server (title and page). */
    public static class Banner {
        int novelId;
        String title;
        String page;
        String color;
    }

    /** The start-up dialog: mode "book", "image" or "none". */
    public static class Dialog {
        String mode;
        Map<String, Integer> book;
        Banner image;
    }

    /** A promotion link: a book and chapter to open, or a web page of this server. */
    public static class Link {
        int novelId;
        int chapterId;
        String page;
    }

    public static class Version {
        String current;
        String remark;
    }

    public static class Store {
        Map<String, String> categories;
        Map<String, Style> styles;
        Map<String, Rank> ranks;
        List<Banner> banners;
        List<String> searchKeys;
        Dialog dialog;
        Map<String, Link> links;
        String contactQQ;
        String adAppId;
        Version version;
    }

    private static class BookFile {
        List<Book> books;
    }

    public final List<Book> books;
    public final Store store;
    private final Map<Integer, Book> byId = new LinkedHashMap<>();

    public StubData() {
        Gson gson = new Gson();
        books = gson.fromJson(resource("books.json"), BookFile.class).books;
        store = gson.fromJson(resource("store.json"), Store.class);
        for (Book book : books) {
            byId.put(book.id, book);
        }
    }

    private static String resource(String name) {
        String path = "/stubserver/" + name;
        try (InputStream in = StubData.class.getResourceAsStream(path)) {
            if (in == null) {
                throw new IllegalStateException("Missing class path resource " + path);
            }
            Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            StringBuilder text = new StringBuilder();
            char[] buffer = new char[4096];
            for (int n; (n = reader.read(buffer)) > 0; ) {
                text.append(buffer, 0, n);
            }
            return text.toString();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + path, e);
        }
    }

    /** The bytes of a class path resource under stubserver/, or null when there is none. */
    public static byte[] resourceBytes(String name) {
        try (InputStream in = StubData.class.getResourceAsStream("/stubserver/" + name)) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            return null;
        }
    }

    public Book book(int id) {
        return byId.get(id);
    }

    /** Makes an uploaded book found by id, outside the store's sections, ranks and search. */
    public void addUpload(Book book) {
        byId.put(book.id, book);
    }

    /**
     * A book of an uploaded text, free and without a cover: a line that begins with 第 and holds 章
     * starts a chapter and is its title, the non-empty lines after it are its paragraphs; lines
     * before the first such line (or a text without one) are a chapter under the book's name.
     */
    public static Book textBook(int id, String name, String description, String author, String text) {
        Book book = new Book();
        book.id = id;
        book.name = name;
        book.description = description;
        book.author = author;
        book.category = "";
        book.channel = "all";
        book.chapters = new ArrayList<>();
        for (String line : text.split("\\R")) {
            line = line.strip();
            if (line.startsWith("第") && line.contains("章")) {
                book.chapters.add(chapter(line));
            } else if (!line.isEmpty()) {
                if (book.chapters.isEmpty()) {
                    book.chapters.add(chapter(name));
                }
                book.chapters.get(book.chapters.size() - 1).paragraphs.add(line);
            }
        }
        if (book.chapters.isEmpty()) {
            book.chapters.add(chapter(name));
        }
        return book;
    }

    private static Chapter chapter(String title) {
        Chapter chapter = new Chapter();
        chapter.title = title;
        chapter.paragraphs = new ArrayList<>();
        return chapter;
    }

    public List<Book> books(List<Integer> ids) {
        List<Book> list = new ArrayList<>();
        for (Integer id : ids) {
            Book book = byId.get(id);
            if (book != null) {
                list.add(book);
            }
        }
        return list;
    }

    /** The books of a channel ("all", "male" or "female"), most read first. */
    public List<Book> byHot(String channel) {
        List<Book> list = new ArrayList<>();
        for (Book book : books) {
            if ("all".equals(channel) || book.channel.equals(channel)) {
                list.add(book);
            }
        }
        list.sort(Comparator.comparingInt((Book b) -> b.hot).reversed());
        return list;
    }

    public String categoryName(String code) {
        String name = store.categories.get(code);
        return name == null ? "其他" : name;
    }

    /** The first paid chapter; past the last chapter when the book is free. */
    public static int payChapter(Book book) {
        return book.payChapter > 0 ? book.payChapter : book.chapters.size() + 1;
    }

    /**
     * The chapter text as the app reads it: paragraphs joined by a bare &lt;p&gt;. The reader turns
     * each &lt;p&gt; into "。" and a new line, so a paragraph's own closing "。" is left off before it.
     */
    public static String content(Chapter chapter) {
        StringBuilder text = new StringBuilder();
        List<String> paragraphs = chapter.paragraphs;
        for (int i = 0; i < paragraphs.size(); i++) {
            String paragraph = paragraphs.get(i);
            if (i < paragraphs.size() - 1) {
                if (paragraph.endsWith("。")) {
                    paragraph = paragraph.substring(0, paragraph.length() - 1);
                }
                text.append(paragraph).append("<p>");
            } else {
                text.append(paragraph);
            }
        }
        return text.toString();
    }

    /** A PNG of one solid colour ("#RRGGBB"). */
    public static byte[] solidPng(int width, int height, String color) {
        int rgb = Integer.parseInt(color.substring(1), 16);
        byte[] row = new byte[1 + width * 3];
        for (int x = 0; x < width; x++) {
            row[1 + x * 3] = (byte) (rgb >> 16);
            row[2 + x * 3] = (byte) (rgb >> 8);
            row[3 + x * 3] = (byte) rgb;
        }
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(row, 0, row.length);
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            packed.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        writeInt(header, width);
        writeInt(header, height);
        // Bit depth 8, colour type 2 (RGB), deflate, filter 0, no interlace.
        header.write(new byte[]{8, 2, 0, 0, 0}, 0, 5);
        chunk(png, "IHDR", header.toByteArray());
        chunk(png, "IDAT", packed.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.write(name, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >>> 24);
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
    }
}
