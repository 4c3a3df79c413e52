/*
 * Plain holder of question indices, with public fields and getters. Each constructor fills a
 * different subset of fields, and the rest keep Java defaults: 0 for ints and null for arrays,
 * which is what the getters then return. Arrays passed in are stored by reference, not copied, so
 * later changes made by the caller show through.
 */
package com.zalriria.android.fun4kids.abcphonicslite;

class GameIndex
{
    //--------------------------------------------------------------------------
    // Members
    //--------------------------------------------------------------------------

    public int questionIndex;
    public int startPointIndex;
    public int answerIndex;
    public int[] questionArray;
    public int[] answerArray;
	  public void setQuestionIndex(int questionIndex) {
		  this.questionIndex = questionIndex;
	  }
    public int extraObject2;
    
    public int extraObject;
    
	public int getExtraObject2() {
		return extraObject2;
	}

	public int getExtraObject() {
		return extraObject;
	}

	public int[] getQuestionArray() {
		return questionArray;
	}

	/**
	 * Returns answerArray, the same array that getAnswerArray returns, not a separate index array.
	 */
	public int[] getIndexArray() {
		return answerArray;
	}

	public int[] getAnswerArray() {
		return answerArray;
	}
	public int index;
    public int index1;
    public int index2;
    public int index3;

    
	public int getIndex1() {
		return index1;
	}

	public int getIndex2() {
		return index2;
	}

	public int getIndex3() {
		return index3;
	}


	public GameIndex(int index) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}


	/**
	 * Also builds a new three-element answerArray from index1, index2 and index3 in that order,
	 * while questionArray stays null.
	 */
	public GameIndex(
			int questionIndex,
            int startPointIndex,
            int answerIndex,
            int index1,
            int index2,
            int index3) {
        this.questionIndex = questionIndex;
    	this.startPointIndex = startPointIndex;
    	this.answerIndex = answerIndex;
    	this.index1 = index1;
    	this.index2 = index2;
    	this.index3 = index3;
    	
    	answerArray = new int[3];
    	
    	answerArray[0] = index1;
    	answerArray[1] = index2;
    	answerArray[2] = index3;

    }
	

	/**
	 * Leaves both arrays null and the index and extra fields at 0.
	 */
	public GameIndex(
			int questionIndex,
            int startPointIndex,
            int answerIndex
            
            ) {
        this.questionIndex = questionIndex;
    	this.startPointIndex = startPointIndex;
    	this.answerIndex = answerIndex;
    }
	

	/**
	 * startPointIndex stays 0 with this constructor and the two below.
	 */
	public GameIndex(int questionIndex,
            int answerIndex, int [] questionArray, int [] answerArray) {
        this.questionIndex = questionIndex;
    	this.answerIndex = answerIndex;
    	this.answerArray = answerArray;
    	this.questionArray = questionArray;
    }
	
	public GameIndex(int questionIndex,
            int answerIndex, int [] questionArray, int [] answerArray, int extraObject, int extraObject2) {
        this.questionIndex = questionIndex;
    	this.answerIndex = answerIndex;
    	this.answerArray = answerArray;
    	this.questionArray = questionArray;
    	this.extraObject = extraObject;
    	this.extraObject2 = extraObject2;
    }
	public GameIndex(int questionIndex,
            int answerIndex, int [] questionArray, int [] answerArray, int extraObject) {
        this.questionIndex = questionIndex;
    	this.answerIndex = answerIndex;
    	this.answerArray = answerArray;
    	this.questionArray = questionArray;
    	this.extraObject = extraObject;
    	
    }

    public int getQuestionIndex() {
		return questionIndex;
	}

	public int getStartPointIndex() {
		return startPointIndex;
	}

	public int getAnswerIndex() {
		return answerIndex;
	}

}
