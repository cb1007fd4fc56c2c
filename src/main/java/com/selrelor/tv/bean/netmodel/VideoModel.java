/*
 * Holds one parsed response as a chain of plain objects: data, then fragment, then a list of
 * options, each option carrying one word string. Callers reach the choices through
 * getData().getFragment().getOptions(). Every object field stays null until its setter runs, so
 * each step of that chain needs a null check.
 */
package com.selrelor.tv.bean.netmodel;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper for a clip of a drama; the choices shown with it are under
 * "data.fragment.options".
 */
public class VideoModel extends BaseResponseModel implements Serializable {

    /**
     * Null until setData is called, and getData then returns null.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        private FragmentEntity fragment;

        public FragmentEntity getFragment() {
            return fragment;
        }

        public void setFragment(FragmentEntity fragment) {
            this.fragment = fragment;
        }

        public static class FragmentEntity {

            /**
             * Stored by reference: getOptions returns the same list that was passed to setOptions,
             * so changes made through either side are shared.
             */
            private List<OptionsEntity> options;

            public List<OptionsEntity> getOptions() {
                return options;
            }

            public void setOptions(List<OptionsEntity> options) {
                this.options = options;
            }

            /**
             * One choice; word is the text shown and compared.
             */
            public static class OptionsEntity {

                private String word;

                public String getWord() {
                    return word;
                }

                public void setWord(String word) {
                    this.word = word;
                }
            }
        }
    }
}
