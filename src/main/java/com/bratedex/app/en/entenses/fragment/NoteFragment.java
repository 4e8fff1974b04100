/*
 * Edits a free-text note stored in the Notetbl table of the local SQLite database, keyed by the
 * table id and item id given to newInstance. onCreateView loads any stored note, fills the input
 * with it, and shows the clear button only while the input has text. saveNote writes through
 * insert, update or delete, choosing by hasSavedNote. onPause calls saveNote, so the note is
 * persisted each time the fragment leaves the foreground.
 */
package com.bratedex.app.en.entenses.fragment;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import com.bratedex.app.en.entenses.R;
import com.bratedex.app.en.entenses.config.DataPaths;

public class NoteFragment extends Fragment {
	
	
	
	EditText noteInput; 
	ImageButton clearButton;
	int tableId; int itemId; String noteText; 
	
	/**
	 * Set to true once a row is known to exist for this id pair: either a non-blank note was
	 * loaded, or saveNote wrote one. It decides between insert and update, and whether delete
	 * runs.
	 */
	boolean hasSavedNote = false;
	
	public static NoteFragment newInstance( int tableId, int itemId) {
		Bundle args = new Bundle();
		args.putInt("TABLE_ID", tableId);
		args.putInt("ITEM_ID", itemId);

		NoteFragment fragment = new NoteFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Arguments exist only when the fragment is built through newInstance, and these reads
		// depend on that.
		Bundle args = getArguments();

		tableId = args.getInt("TABLE_ID");
		itemId = args.getInt("ITEM_ID");
		
		View rootView = inflater.inflate(R.layout.layout_note, container, false);
		noteInput = (EditText) rootView.findViewById(R.id.editInputNote);
		
		clearButton = (ImageButton) rootView
				.findViewById(R.id.btnClearText);
		
		
		 SQLiteDatabase sqliteDatabase = SQLiteDatabase.openDatabase(DataPaths.tenseLocalPath, null,
		 SQLiteDatabase.OPEN_READONLY); 
		 String sql = "SELECT _NOTE " + " FROM  Notetbl where _TBL_ID = " + tableId +" and _ITEM_ID = " + itemId; 
		 System.out.println("sql string = " + sql);
		 Cursor mCursor =sqliteDatabase.rawQuery(sql, null); 
		 System.out.println("Here");
		 
		 if (mCursor != null) { 
			 // Only the first matching row is read, and with no row noteText stays null.
			 if(mCursor.getCount()>0){ mCursor.moveToFirst();
			  noteText = mCursor.getString(0);
			  // A stored note made only of spaces leaves the flag false, so the next non-blank
			  // save goes through insert rather than update.
			  if(noteText.trim().length()>0){ hasSavedNote=true; } 
		} 
			  mCursor.close(); sqliteDatabase.close();
		} 
		else {
			System.out.println("mCursor is null"); 
		 }
		 
		 // Null means no row was found, so the input keeps its empty state and the button stays
		 // hidden.
		 if(noteText!=null) { 
			 if(noteText.length()>0){
		 clearButton.setVisibility(View.VISIBLE); 
			 }else{ clearButton.setVisibility(View.GONE);
			 } noteInput.setText(noteText); 
			 } else {
			 clearButton.setVisibility(View.GONE); 
			 }
		 
		

		clearButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// clear edit text and set button gone and save note.
				
				noteInput.setText("");
				// Setting empty text already hides the button through the watcher. This call
				// deletes the stored row, and the later onPause finds the flag false and deletes
				// nothing more.
				saveNote(false, "");
				
			}
		});

		noteInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
				// Any character, even a space, shows the button, although onPause treats text made
				// only of spaces as blank.
				if(s.length()>0){
					clearButton.setVisibility(View.VISIBLE);
				}else{
					clearButton.setVisibility(View.GONE);
				}
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		
		
		

		// set view
		return rootView;

	}
	
	
	/**
	 * When needToSave is false, noteString is ignored and only an existing row is deleted. The
	 * database is opened read-write for each call and closed at the end.
	 */
	public void saveNote(boolean needToSave, String noteString) {
		
		
		 SQLiteDatabase sqliteDatabase = SQLiteDatabase.openDatabase(DataPaths.tenseLocalPath, null,
		 SQLiteDatabase.OPEN_READWRITE);
		 
		 ContentValues values = new ContentValues();
		 
		 if(needToSave){
			 
			 values.put("_NOTE", noteString);
			 values.put("_TBL_ID", tableId);
			 values.put("_ITEM_ID", itemId);
			 
			 if(!hasSavedNote){
				 sqliteDatabase.insert("Notetbl", null, values);
				 hasSavedNote = true;
			 }else{
				 sqliteDatabase.update("Notetbl", values, "_TBL_ID = ? and _ITEM_ID = ? ", new String[] {""+tableId,""+itemId});
				 hasSavedNote = true;
			 }
			 
		 }else{
			 
			 //remove previous note
			 if(hasSavedNote){
				 sqliteDatabase.delete("Notetbl", "_TBL_ID = ? and _ITEM_ID = ? ", new String[] {""+tableId,""+itemId});
				 hasSavedNote = false;
			 }
			 
		 }
		 
		
		 
		sqliteDatabase.close();
		
	}
	
	
	// Persist the current note text, removing the stored note when it is blank
	@Override
	public void onPause() {
		super.onPause();
		String notes =noteInput.getText().toString();
		
		if(notes.trim().length()>0){
			saveNote(true, notes);
		}else{
			saveNote(false, "");
		}

	}
}
