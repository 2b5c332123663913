/*
 * Stores two SQLite tables in the database Movie4Me. movies holds download records, looked up by
 * their text download_id or movie_id. movies_watched holds resume positions for streamed movies,
 * keyed by movieId. onUpgrade drops and recreates both tables, so a version change discards all
 * stored rows. The two insert methods close the connection after writing and the others leave it
 * open; the lookup methods return null when no row matches, and the list and count methods fall
 * back to what they had gathered when an exception occurs.
 */
package app.moviebox.nsol.movieboxx.Download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class DatabaseHandler extends SQLiteOpenHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 2;
    // Database Name
    private static final String DATABASE_NAME = "Movie4Me";
    // Table names
    private static final String TABLE_MOVIES = "movies";
    private static final String TABLE_MOVIES_WATCHED = "movies_watched";
    // Movies Table Columns names
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "m_name";
    private static final String KEY_MOVIE_IMAGE = "m_image";
    /**
     * The only INTEGER column besides the id; the other movie fields are stored as TEXT, so
     * download and movie ids are compared as strings.
     */
    private static final String KEY_MOVIE_STATUS = "status";
    private static final String KEY_MOVIE_DOWNLOAD_ID = "download_id";
    private static final String KEY_MOVIE_PATH = "path";
    private static final String KEY_MOVIE_MOVIE_ID = "movie_id";
    private static final String KEY_MOVIE_URL = "m_url";
    private static final String KEY_PROGRESS = "progress";

    // Movies watched Table Columns names
    private static final String MOVIES_WATCHED_KEY_ID = "movieKeyId";
    private static final String MOVIES_WATCHED_MOVIE_ID = "movieId";
    private static final String MOVIES_WATCHED_KEY_NAME = "movieName";
    private static final String MOVIES_WATCHED_KEY_MOVIE_URL = "movieUrl";
    /**
     * Resume position and total seek size are stored as TEXT and are neither parsed nor checked
     * here.
     */
    private static final String MOVIES_WATCHED_KEY_RESUME_FROM = "movieResumeFrom";
    private static final String MOVIES_WATCHED_KEY_TOTAL_SEEK_SIZE = "movieSeekSize";


    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Physical column order is id, m_name, m_image, download_id, movie_id, progress, status,
        // path, m_url. The read methods use their own projections and read by those projection
        // indexes, not by this order.
        String CREATE_MOVIE_TABLE = "CREATE TABLE " + TABLE_MOVIES + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_NAME + " TEXT," + KEY_MOVIE_IMAGE + " TEXT," + KEY_MOVIE_DOWNLOAD_ID + " TEXT," + KEY_MOVIE_MOVIE_ID + " TEXT," + KEY_PROGRESS + " TEXT," + KEY_MOVIE_STATUS + " INTEGER," + KEY_MOVIE_PATH + " TEXT," + KEY_MOVIE_URL + " TEXT" + ")";
        db.execSQL(CREATE_MOVIE_TABLE);

        // Neither table has a UNIQUE constraint on the movie or download id, so inserting the same
        // movie twice adds a second row; lookups then read the first match, while updates and
        // deletes touch every matching row.
        String CREATE_MOVIE_WATCHED_TABLE = "CREATE TABLE " + TABLE_MOVIES_WATCHED + "("
                + MOVIES_WATCHED_KEY_ID + " INTEGER PRIMARY KEY," + MOVIES_WATCHED_MOVIE_ID + " TEXT," + MOVIES_WATCHED_KEY_NAME + " TEXT," + MOVIES_WATCHED_KEY_MOVIE_URL + " TEXT," + MOVIES_WATCHED_KEY_RESUME_FROM + " TEXT," + MOVIES_WATCHED_KEY_TOTAL_SEEK_SIZE + " TEXT" + ")";
        db.execSQL(CREATE_MOVIE_WATCHED_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if exist
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MOVIES);
        // Both tables are dropped whatever oldVersion and newVersion are, then rebuilt empty by
        // onCreate.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MOVIES_WATCHED);
        // Create tables again
        onCreate(db);
    }

    /**
     * All CRUD(Create, Read, Update, Delete) Operations
     */

    // Adding new watched movie
    public void addMovieWatchedOnline(MoviesWatchedOnline movie) {
        // Inserts without checking for an existing row, so callers that want one row per movieId
        // should try updateMovieWatchedOnline first.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(MOVIES_WATCHED_MOVIE_ID, movie.getMovieId());
        values.put(MOVIES_WATCHED_KEY_NAME, movie.getMovieName());
        values.put(MOVIES_WATCHED_KEY_MOVIE_URL, movie.getMovieUrl());
        values.put(MOVIES_WATCHED_KEY_RESUME_FROM, movie.getMovieResumeFrom());
        values.put(MOVIES_WATCHED_KEY_TOTAL_SEEK_SIZE, movie.getMovieTotalSeekSize());
        // Inserting Row
        db.insert(TABLE_MOVIES_WATCHED, null, values);
        // Closes the helper's shared connection; the next getWritableDatabase or
        // getReadableDatabase call reopens it.
        db.close(); // Closing database connection
    }

    //Update the MoviesWatchedOnline Table

    public int updateMovieWatchedOnline(String movieId, String movieResumeFrom, String duration) {
        // Returns the number of rows changed, which is 0 when no row has that movieId; no row is
        // inserted in that case.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(MOVIES_WATCHED_KEY_RESUME_FROM, movieResumeFrom);
        values.put(MOVIES_WATCHED_KEY_TOTAL_SEEK_SIZE, duration);
        // updating row
        return db.update(TABLE_MOVIES_WATCHED, values, MOVIES_WATCHED_MOVIE_ID + " = ?",
                new String[]{movieId});
    }

    //Update the MoviesWatchedOnline Table

    public int updateMovieWatchedOnline(String movieId, String movieResumeFrom) {
        // Unlike the three-argument form, this leaves the stored total seek size unchanged.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(MOVIES_WATCHED_KEY_RESUME_FROM, movieResumeFrom);
        // updating row
        return db.update(TABLE_MOVIES_WATCHED, values, MOVIES_WATCHED_MOVIE_ID + " = ?",
                new String[]{movieId});
    }

    // Getting single movie
    public MoviesWatchedOnline getMovieWatchedOnlineByMovieId(String movieId) {
        SQLiteDatabase db = this.getReadableDatabase();

        // Filters on movieId; if duplicates exist, only the first row returned is read.
        Cursor cursor = db.query(TABLE_MOVIES_WATCHED, new String[]{MOVIES_WATCHED_KEY_ID,
                        MOVIES_WATCHED_MOVIE_ID, MOVIES_WATCHED_KEY_NAME, MOVIES_WATCHED_KEY_MOVIE_URL,
                        MOVIES_WATCHED_KEY_RESUME_FROM, MOVIES_WATCHED_KEY_TOTAL_SEEK_SIZE}, MOVIES_WATCHED_MOVIE_ID + "=?",
                new String[]{movieId}, null, null, null, null);

        MoviesWatchedOnline movie = null;

        // Columns are read by name here, so the projection order does not affect the result.
        if (cursor != null && cursor.moveToFirst()) {
            movie = new MoviesWatchedOnline();
            movie.setMovieId(cursor.getString(cursor.getColumnIndex(MOVIES_WATCHED_MOVIE_ID)));
            movie.setMovieName(cursor.getString(cursor.getColumnIndex(MOVIES_WATCHED_KEY_NAME)));
            movie.setMovieUrl(cursor.getString(cursor.getColumnIndex(MOVIES_WATCHED_KEY_MOVIE_URL)));
            movie.setMovieResumeFrom(cursor.getString(cursor.getColumnIndex(MOVIES_WATCHED_KEY_RESUME_FROM)));
            movie.setMovieTotalSeekSize(cursor.getString(cursor.getColumnIndex(MOVIES_WATCHED_KEY_TOTAL_SEEK_SIZE)));
        }
        cursor.close();
        return movie;
    }

    public void addMovie(MovieDownload movie) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_NAME, movie.getMOVIENAME());
        values.put(KEY_MOVIE_URL, movie.getMovieUrl());
        values.put(KEY_MOVIE_DOWNLOAD_ID, movie.getDownloadId());
        values.put(KEY_MOVIE_STATUS, movie.getStatus());
        values.put(KEY_MOVIE_MOVIE_ID, movie.getMovieId());
        values.put(KEY_PROGRESS, movie.getProgress());
        values.put(KEY_MOVIE_IMAGE, movie.getMOVIEIMAGE());

        // Inserting Row
        db.insert(TABLE_MOVIES, null, values);
        db.close(); // Closing database connection
    }

    // Getting single movie by download id
    public MovieDownload getMovieRecord(String id) {
        SQLiteDatabase db = this.getReadableDatabase();

        // Projection indexes are 0 id, 1 m_name, 2 m_url, 3 status, 4 download_id, 5 m_image and 6
        // movie_id, and the getters below rely on them. Path and progress are not selected, so the
        // returned record leaves them null.
        Cursor cursor = db.query(TABLE_MOVIES, new String[]{KEY_ID,
                        KEY_NAME, KEY_MOVIE_URL, KEY_MOVIE_STATUS, KEY_MOVIE_DOWNLOAD_ID, KEY_MOVIE_IMAGE, KEY_MOVIE_MOVIE_ID}, KEY_MOVIE_DOWNLOAD_ID + "=?",
                new String[]{id}, null, null, null, null);
        // Returns null when no row has that download id.
        if (cursor == null || !cursor.moveToFirst())
            return null;

        // For example, the status column is index 3 of this projection, so getInt(3) reads it.
        MovieDownload movie = new MovieDownload();
        movie.setDownloadId(cursor.getString(4));
        movie.setStatus(cursor.getInt(3));
        movie.setMovieId(cursor.getString(6));
        movie.setMOVIENAME(cursor.getString(1));
        movie.setMovieUrl(cursor.getString(2));
        movie.setMOVIEIMAGE(cursor.getString(5));
        cursor.close();

        return movie;
    }

    // Getting single movie details by movie_id
    public MovieDownload getMovieRecordByMovieId(String movie_id) {
        SQLiteDatabase db = this.getReadableDatabase();

        // Projection indexes here are 0 id, 1 m_name, 2 m_url, 3 status, 4 download_id, 5
        // movie_id, 6 path, 7 progress and 8 m_image. Index 5 and 6 mean different columns than in
        // getMovieRecord, so the two methods cannot share index constants.
        Cursor cursor = db.query(TABLE_MOVIES, new String[]{KEY_ID,
                        KEY_NAME, KEY_MOVIE_URL, KEY_MOVIE_STATUS, KEY_MOVIE_DOWNLOAD_ID, KEY_MOVIE_MOVIE_ID, KEY_MOVIE_PATH, KEY_PROGRESS, KEY_MOVIE_IMAGE}, KEY_MOVIE_MOVIE_ID + "=?",
                new String[]{movie_id}, null, null, null, null);

        MovieDownload movie = null;
        if (cursor != null && cursor.moveToFirst()) {
            movie = new MovieDownload();
            movie.setDownloadId(cursor.getString(4));
            movie.setMovieId(cursor.getString(5));
            movie.setMOVIEPATH(cursor.getString(6));
            movie.setProgress(cursor.getString(7));
            movie.setStatus(cursor.getInt(3));
            movie.setMOVIENAME(cursor.getString(1));
            movie.setMovieUrl(cursor.getString(2));
            movie.setMOVIEIMAGE(cursor.getString(8));
        }
        cursor.close();
        return movie;
    }

    // Getting Movies Count
    public int getMovieCounts() {
        // Counts by loading every row of movies; on any exception the trace is printed and 0 is
        // returned.
        int count = 0;
        try {
            String countQuery = "SELECT  * FROM " + TABLE_MOVIES;
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(countQuery, null);
            count = cursor.getCount();
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    // Getting All Movies Data
    public ArrayList<MovieDownload> getAllSavedMovies() {
        ArrayList<MovieDownload> movieList = new ArrayList<>();
        // If an exception occurs mid-loop, the trace is printed and the rows read so far are
        // returned.
        try {
            // Select All Query
            String selectQuery = "SELECT id,m_name,m_image,status,download_id,path,movie_id,progress,m_url FROM " + TABLE_MOVIES;

            SQLiteDatabase db = this.getWritableDatabase();
            Cursor dataCursor = db.rawQuery(selectQuery, null);

            // moveToFirst is false on an empty table, giving an empty list.
            if (dataCursor.moveToFirst()) {
                do {
                    MovieDownload movie = new MovieDownload();
                    movie.setDownloadId(dataCursor.getString(4));
                    movie.setStatus(dataCursor.getInt(3));
                    movie.setMOVIENAME(dataCursor.getString(1));
                    movie.setMovieUrl(dataCursor.getString(8));
                    movie.setMOVIEPATH(dataCursor.getString(5));
                    movie.setMovieId(dataCursor.getString(6));
                    movie.setProgress(dataCursor.getString(7));
                    movie.setMOVIEIMAGE(dataCursor.getString(2));
                    movieList.add(movie);
                } while (dataCursor.moveToNext());
            }
            dataCursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return movieList;
    }

    // Updating single movie record
    public int updateMovieRecord(int status, String downloadID, String path, String progress) {
        // Matches by download id and returns the count of changed rows, 0 when that download id is
        // unknown.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_MOVIE_STATUS, status);
        values.put(KEY_MOVIE_PATH, path);
        values.put(KEY_PROGRESS, progress);

        // updating row
        return db.update(TABLE_MOVIES, values, KEY_MOVIE_DOWNLOAD_ID + " = ?",
                new String[]{downloadID});
    }

    public int updateMovieProgress(String downloadID, String progress) {
        // Changes only progress; status and path keep their stored values.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_PROGRESS, progress);

        // updating row
        return db.update(TABLE_MOVIES, values, KEY_MOVIE_DOWNLOAD_ID + " = ?",
                new String[]{downloadID});
    }

    // Updating single Status
    public int updateMovieRecordForStatus(int status, String downloadID, String path) {
        // Sets status and path and leaves progress as stored.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_MOVIE_STATUS, status);
        values.put(KEY_MOVIE_PATH, path);

        // updating row
        return db.update(TABLE_MOVIES, values, KEY_MOVIE_DOWNLOAD_ID + " = ?",
                new String[]{downloadID});
    }

    // Deleting single Movie By ID
    public void deleteMovie(String movieId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every row with that movie_id. String.valueOf returns the same text for a String
        // and the text "null" for null, which then matches only a literal "null".
        db.delete(TABLE_MOVIES, KEY_MOVIE_MOVIE_ID + "=?", new String[]{String.valueOf(movieId)});
    }


    // Delete all the data from table
    public void clearAllData() {
        // Empties both tables but keeps their schema, unlike onUpgrade, which drops and recreates
        // them.
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + TABLE_MOVIES);
        db.execSQL("delete from " + TABLE_MOVIES_WATCHED);
    }
}
