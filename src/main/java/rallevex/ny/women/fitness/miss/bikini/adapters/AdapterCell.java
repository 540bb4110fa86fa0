/*
 * RecyclerView adapter for editable sets of an exercise, with each row holding a weight field and
 * a repetitions field bound to one History_exercise in mDataset. Row holders write every keystroke
 * back into the list through text watchers. They use the position that onBindViewHolder stores as
 * each EditText's tag. Touching or clicking a weight field in the last row appends a blank row
 * when the row above already has a weight. add inserts that row, notifies the RecyclerView and
 * asks the ScroolRecyclerView to scroll to it. The list is held by reference, so the caller and
 * getmDataset see every edit.
 */
package rallevex.ny.women.fitness.miss.bikini.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import rallevex.ny.women.fitness.miss.bikini.R;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.History_exercise;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.ScroolRecyclerView;

public class AdapterCell extends RecyclerView.Adapter {
    /**
     * Must hold at least one element: add and both text watchers copy the id from index 0.
     */
    private ArrayList<History_exercise> mDataset;
    private ScroolRecyclerView scroolRecyclerView;

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class CustomViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout weight_l;
        private EditText weight;
        private RelativeLayout repetitions_l;
        private EditText repetitions;

        public CustomViewHolder(final View itemView) {
            super(itemView);
            // A single six-character LengthFilter array is shared by both fields.
            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(6);

            weight_l = (RelativeLayout) itemView.findViewById(R.id.weight_l);
            weight_l.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("cc", "Clicekd");
                    weight.requestFocus();
                    showkeyboard(itemView.getContext(), weight);
                    // Tag 0 is the first row, which has no row above it. For any other row, a
                    // blank row is added only if this is the last row and the row above has a
                    // weight. With three rows, tapping row 2 while row 1 has a weight adds row 3.
                    if ((int) weight.getTag() != 0) {
                        if (mDataset.get((int) weight.getTag() - 1).weight.length() != 0&&(int) weight.getTag() == getItemCount()-1) {
                            add(getItemCount(),"");
                        }
                    } else {
                        // The first row adds a second row only while the list holds a single item.
                        if (mDataset.size() == 1) {
                            add(getItemCount(),"");
                        }
                    }

                    // Puts the cursor after the existing text.
                    weight.setSelection(weight.getText().length());
                }
            });
            repetitions_l = (RelativeLayout) itemView.findViewById(R.id.repetitions_l);
            repetitions_l.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    repetitions.requestFocus();
                    showkeyboard(itemView.getContext(), repetitions);
                    repetitions.setSelection(repetitions.getText().length());
                }
            });

            weight = (EditText) itemView.findViewById(R.id.weight);
            // Weight accepts decimals, while repetitions below accepts whole numbers only.
            weight.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            weight.setFilters(FilterArray);
            weight.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Consuming Enter keeps the key from reaching the field, so pressing it
                    // inserts nothing and triggers no action.
                    return (KeyEvent.KEYCODE_ENTER == keyCode);
                }
            });
            repetitions = (EditText) itemView.findViewById(R.id.repetitions);
            repetitions.setInputType(InputType.TYPE_CLASS_NUMBER);
            repetitions.setFilters(FilterArray);
            repetitions.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    return (KeyEvent.KEYCODE_ENTER == keyCode);
                }
            });
            weight.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Applies the same row-growth rule as the click listener when a finger goes
                    // down on the weight field itself.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {

                        if ((int) weight.getTag() != 0) {


                            if (mDataset.get((int) weight.getTag() - 1).weight.length() != 0&&(int) weight.getTag() == getItemCount()-1) {

                                add(getItemCount(),"");
                            }
                        } else {
                            if (mDataset.size() == 1) {
                                add(getItemCount(),"");
                            }
                        }
                    }
                        // Returning false lets the EditText still handle the touch, so it takes
                        // focus and places the cursor.
                        return false;
                    }
            });

            weight.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The tag is null until the first bind. Because onBindViewHolder sets the tag
                    // before calling setText, the text set there is written back to the same
                    // position unchanged.
                    if (weight.getTag() != null) {
                        // Replaces the element with a new History_exercise rather than changing
                        // it. The id is taken from row 0, and the other field is kept from the
                        // current element.
                        mDataset.set((int) weight.getTag(), new History_exercise(mDataset.get(0).id, s.toString(), mDataset.get((int) weight.getTag()).repetitions));
                    }


                }


                @Override
                public void afterTextChanged(Editable e) {
                }


            });
            repetitions.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (repetitions.getTag() != null) {
                        mDataset.set((int) repetitions.getTag(), new History_exercise(mDataset.get(0).id, mDataset.get((int) repetitions.getTag()).weight, s.toString()));

                    }
                }

                @Override
                public void afterTextChanged(Editable arg0) {

                }
            });
        }

    }

    // Provide a suitable constructor (depends on the kind of dataset)
    public AdapterCell(ArrayList<History_exercise> myDataset, ScroolRecyclerView scroolRecyclerView) {
        mDataset = myDataset;
        this.scroolRecyclerView = scroolRecyclerView;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recycle, parent, false);
        CustomViewHolder vh = new CustomViewHolder(v);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CustomViewHolder customViewHolder = (CustomViewHolder) holder;
        // The tag has to be set before setText, because setText fires the watchers, which read the
        // tag to choose the list index.
        customViewHolder.weight.setTag(position);
        customViewHolder.weight.setText(mDataset.get(position).weight);
        customViewHolder.repetitions.setTag(position);
        customViewHolder.repetitions.setText(mDataset.get(position).repetitions);


    }


    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public void add(int position, String item) {
        // The new row uses item for both weight and repetitions and takes its id from row 0; on an
        // empty list get(0) throws.
        mDataset.add(position, new History_exercise(mDataset.get(0).id,item, item));
        notifyItemInserted(position);
        // Scrolls so the inserted row comes into view.
        scroolRecyclerView.RecyclerScrool(position);
    }

    /**
     * Removes the first row whose weight is item, as add made it.
     */
    public void remove(String item) {
        // If no row has a matching weight, the loop runs past the end and get throws
        // IndexOutOfBoundsException.
        int position = 0;
        while (!mDataset.get(position).weight.equals(item)) position++;
        mDataset.remove(position);
        notifyItemRemoved(position);
    }

    public ArrayList<History_exercise> getmDataset() {
        return mDataset;
    }

    public void showkeyboard(Context ctx, EditText ed) {
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the soft keyboard without forcing it, so the system may decline.
        imm.showSoftInput(ed, InputMethodManager.SHOW_IMPLICIT);
    }

}
